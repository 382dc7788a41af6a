/*
 * postGiveAway sends a GivenVo and answers with the created GivenBean or a failure message.
 * cancelGiveAway takes the same GivenCancelVo type that the receiving side uses and answers
 * through its own pair of callbacks.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;

/**
 * Sending a gift and cancelling it (GiveAwayPresenter2). The receiving side is GiveAwayContract.
 */
public interface GiveAwayMvp {

    interface GiveAwayView extends BaseView {
        void showGiveAwaySuccess(GivenBean givenBean);

        void onGiveFailed(String msg);

        void showCancelSuccess();

        void showCancelError(String msg);

        void dismissLoading();
    }

    interface GiveAwayContract {
        void postGiveAway(GivenVo givenVo);

        void cancelGiveAway(GivenCancelVo givenCancelVo);
    }
}
