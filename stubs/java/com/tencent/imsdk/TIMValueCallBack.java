// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMValueCallBack): a result that carries a
// value (the sent message).
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
