/*
 * Turns RxJava errors into ErrorBean codes for subclasses, which still implement onNext and
 * onSubscribe themselves. onError checks network availability first, so with no network every
 * failure is reported as -4 whatever its type. Otherwise an ApiException keeps its own code, HTTP
 * 401 and API code -2 both post a LogoutEvent, socket timeouts become -5 and anything else -1.
 * onCompleted follows every onError, so subclasses get it after failures as well as after normal
 * completion.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.utils.NetworkUtils;

import io.reactivex.Observer;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class HttpObserver<T> implements Observer<T> {
    private String errorMessage = "连接服务器异常，请稍后再试";

    protected abstract void onCompleted();

    protected abstract void onError(ErrorBean bean);

    @Override
    public void onComplete() {
        onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            onError(new ErrorBean(-4, "网络不可用"));
        } else {
            if (e instanceof ApiException) {
                if (((ApiException) e).getCode() == -2) {
                    EventBus.getDefault().post(new LogoutEvent());
                    onError(new ErrorBean(((ApiException) e).getCode(), "请先登录"));
                } else if (((ApiException) e).getCode() == -3) {
                    // code -3 is not reported to the subscriber
                } else {
                    onError(new ErrorBean(((ApiException) e).getCode(), e.getMessage()));
                }
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // HTTP 401 is reported as code -2, the same code an ApiException uses for the
                // logged-out case.
                if (httpException.code() == 401) {
                    EventBus.getDefault().post(new LogoutEvent());
                    onError(new ErrorBean(-2, "请先登录"));
                } else if (httpException.code() == 500) {
                    //服务器异常
                    onError(new ErrorBean(-1, errorMessage));
                } else {
                    onError(new ErrorBean(-1, errorMessage));
                }
            } else if (e instanceof SocketTimeoutException) {
                onError(new ErrorBean(-5, "连接超时，请稍后再试"));
            } else {
                onError(new ErrorBean(-1, errorMessage));
            }
        }
        // Runs even when code -3 produced no error report, so the completion hook is reached on
        // every failure path.
        onCompleted();
    }

}
