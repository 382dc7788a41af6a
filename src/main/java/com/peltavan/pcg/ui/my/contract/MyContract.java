/*
 * Declares three separate loads, each with its own callback: the profile bean, the VIP level as a
 * boxed Integer that can also be null, and the unread count as a plain int. Failures of all three
 * share showError.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;

/**
 * The user's profile, VIP level and unread count (UserInfoPresenter), for the My tab and the game
 * room's balance.
 */
public interface MyContract {

    interface MyInfoView extends BaseView {
        void showUserInfo(MyUserInfoBean bean);

        void showVipLevel(Integer vipLevel);

        void showMessageCount(int count);

        void showError(String message);

        void hideLoading();
    }

    interface Presenter {
        void loadUserInfo();

        void loadVipLevel();

        void loadMessageCount();
    }
}
