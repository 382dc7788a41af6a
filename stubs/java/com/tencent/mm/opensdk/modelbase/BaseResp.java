// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase.BaseResp): WeChat's answer,
// handed to IWXAPIEventHandler.onResp by IWXAPI.handleIntent. errCode 0 is success, -2 is
// cancelled by the user (the values are this stand-in's).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
