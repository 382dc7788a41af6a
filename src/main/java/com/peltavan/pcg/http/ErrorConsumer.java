/*
 * Turns any RxJava error into an ErrorBean with a numeric code and hands it to the subclass's
 * onError. Not-logged-in cases (API code -2 or HTTP 401) also post a LogoutEvent on the default
 * EventBus before the callback runs.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class ErrorConsumer implements Consumer<Throwable> {
    /** 默认的错误信息 */
    private String defaultMessage = "";

    @Override
    public void accept(Throwable throwable) throws Exception {
        //判断当前网络情况是否可用
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            // The network check comes first, so with no connection even an ApiException or a
            // timeout is reported as -4.
            onError(new ErrorBean(-4, defaultMessage));
        } else if (throwable instanceof ApiException) {
            //如果没有登录 注册事件登出
            if (((ApiException) throwable).getCode() == -2) {
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(((ApiException) throwable).getCode(), defaultMessage));
            } else if (((ApiException) throwable).getCode() != -3) {
                // 错误码 -3 不回调
                onError(new ErrorBean(((ApiException) throwable).getCode(), throwable.getMessage()));
            }
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // HTTP 401 is mapped to the same -2 code and logout event as the API's not-logged-in
            // code. Every other HTTP status becomes -1.
            if (httpException.code() == 401) {
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(-2, defaultMessage));
            } else if (httpException.code() == 500) {
                onError(new ErrorBean(-1, defaultMessage));
            } else {
                onError(new ErrorBean(-1, defaultMessage));
            }
        } else if (throwable instanceof SocketTimeoutException) {
            onError(new ErrorBean(-5, "连接超时，请稍后再试"));
        } else {
            onError(new ErrorBean(-1, defaultMessage));
        }
    }

    protected abstract void onError(ErrorBean error);
}
