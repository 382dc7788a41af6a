/*
 * Four calls, three of which take the order ids as one string. applyMail answers with a result
 * message, calculatePostage with showFreePostage or showPostage, and applyPayInfo with a
 * PayInfoBean to pay. Errors share showError.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

/**
 * Mailing prizes: apply, postage quote, postage order and its cancel (ShippingPresenter).
 */
public interface ShippingMvp {

    interface ShippingView extends BaseView {
        void showApplyResult(String msg);

        void showFreePostage();

        void showPostage(String fee, String desc);

        void showPayInfo(PayInfoBean payInfo);

        void showError(String msg);

        void hideLoading();
    }

    interface ShippingContract {
        void applyMail(String orderIds);

        void calculatePostage(String orderIds);

        void cancelRedisFee();

        void applyPayInfo(String orderIds, String payType, String rechargeType);
    }
}
