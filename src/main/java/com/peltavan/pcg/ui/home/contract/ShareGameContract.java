/*
 * Pairs the share view with a presenter. getShareInfo takes a room id, and the view receives
 * either the card through showShareInfo or a message with a numeric code through onError.
 */
package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;

/**
 * The card shared after a catch in a room.
 */
public interface ShareGameContract {

    interface ShareGameView extends BaseView {

        void onError(String msg, int code);

        void showShareInfo(SuccessShareInfoBean bean);
    }

    interface ShareGamePresenter {

        void getShareInfo(String roomId);
    }
}
