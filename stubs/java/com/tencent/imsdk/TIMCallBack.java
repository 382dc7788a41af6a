// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMCallBack): the result of login, logout,
// joining and quitting a group.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
