/*
 * Receives WeChat's pay result through the SDK. Every intent, whether at creation or later, goes
 * to handleIntent, which calls back onReq or onResp on this activity. onResp forwards the error
 * code on the default EventBus. Every path ends in finish, so the page never stays open.
 */
package com.peltavan.pcg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltavan.pcg.config.Constants;
import com.peltavan.pcg.events.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay answers here (WeChat starts <package>.wxapi.WXPayEntryActivity): the result goes out
 * as a WechatPayEvent (errCode 0 = paid) to the screen that asked for the payment, then this
 * page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constants.WECHAT_APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that carries no WeChat answer has nothing to report.
        if (!api.handleIntent(intent, this)) {
            // handleIntent returns false for an intent it cannot read; no callback will come, so
            // the page closes here.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat sends no request to a pay entry; nothing is shown for one.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Posted, not sticky: only subscribers registered at this moment get the result.
        EventBus.getDefault().post(new WechatPayEvent(resp.errCode));
        finish();
    }

    @Override
    protected void onDestroy() {
        api.detach();
        super.onDestroy();
    }
}
