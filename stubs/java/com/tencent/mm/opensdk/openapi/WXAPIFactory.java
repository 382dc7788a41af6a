// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). Its IWXAPI acts
// as an installed WeChat that supports pay: a PayReq is answered, on the main Looper, by starting
// the app's <package>.wxapi.WXPayEntryActivity, whose IWXAPI.handleIntent then hands a BaseResp
// to its handler. The answer is unpaid (errCode -2) unless a test called WXPayStandIn.setPaid(true)
// (errCode 0). Before registerApp, after unregisterApp/detach, or without that activity in the
// manifest, sendReq returns false and nothing answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    private static class StandInApi implements IWXAPI {
        private Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context.getApplicationContext();
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return context != null;
        }

        @Override
        public void unregisterApp() {
            appId = null;
        }

        /** 0x22000001: the level from which WeChat supports pay. */
        @Override
        public int getWXAppSupportAPI() {
            // This is a fixed level; the real SDK reads the level from the installed WeChat and
            // gives 0 without it.
            return context == null ? 0 : 570425345;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (context == null || appId == null || !(req instanceof PayReq)) {
                return false;
            }
            final Intent intent = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_ERR_CODE, WXPayStandIn.isPaid() ? 0 : -2);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            final Context target = context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            resp.errStr = resp.errCode == 0 ? "" : "cancelled";
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
            context = null;
        }
    }
}
