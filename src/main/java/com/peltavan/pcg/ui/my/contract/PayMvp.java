/*
 * pay gets the Activity and the IWXAPI along with the PayInfoBean, so one call can drive either
 * payment SDK as payType chooses. Outcomes come back through MyPageListener's success and failure
 * methods.
 */
package com.peltavan.pcg.ui.my.contract;

import android.app.Activity;

import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Paying a prepared order with WeChat or Alipay (PayPresenter).
 */
public interface PayMvp {

    interface MyPageListener {
        void onPaySuccess();

        void payFailed();

        /**
         * Ends the paying state after every Alipay result or error.
         */
        void dismissDialog();
    }

    interface PayContract {
        void pay(Activity activity, PayInfoBean payInfo, IWXAPI wxApi);

        void release();
    }
}
