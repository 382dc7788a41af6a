/*
 * Pairs the receiver's view with its presenter. Each of the three calls takes a GivenCancelVo and
 * answers through its own success and error callbacks, and dismissLoading ends the wait.
 * showHasAccept takes a boxed Boolean, so it can receive null as well as true or false.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.home.bean.AcceptGivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;

/**
 * Receiving a gift: check, accept or refuse it (GiveAwayPresenter). The sending side is
 * GiveAwayMvp.
 */
public interface GiveAwayContract {

    interface View extends BaseView {
        void showCancelSuccess();

        void showCancelError(String msg);

        void showAcceptedGift(AcceptGivenBean bean);

        void showAcceptError(String msg);

        void showHasAccept(Boolean canAccept);

        void showHasAcceptError(String msg);

        void dismissLoading();
    }

    interface Presenter {
        void cancelGiveAway(GivenCancelVo givenCancelVo);

        void acceptGiveAway(GivenCancelVo givenCancelVo);

        void hasAcceptGiveAway(GivenCancelVo givenCancelVo);
    }
}
