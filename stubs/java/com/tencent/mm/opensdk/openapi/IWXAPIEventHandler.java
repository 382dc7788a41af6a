// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler): what
// IWXAPI.handleIntent hands WeChat's answer to (the app's wxapi.WXPayEntryActivity).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
