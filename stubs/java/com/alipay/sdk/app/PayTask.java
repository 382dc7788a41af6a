// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): opens no pay screen and answers at
// once with a result map (keys resultStatus, result, memo). The answer is "6001" (user cancelled)
// unless a test called AliPayStandIn.setPaid(true), then "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * isShowPayLoading and the activity are ignored here, while the real SDK uses them to show its
     * pay and loading screens.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = AliPayStandIn.isPaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "cancelled by the user");
        return result;
    }
}
