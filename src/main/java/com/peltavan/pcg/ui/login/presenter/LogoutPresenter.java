/*
 * Sends the logout request and reports to a LogoutCallback attached as the view. Completion counts
 * as success and any error as failure, and the response body itself is ignored. The subscription
 * is registered with the presenter like other requests.
 */
package com.peltavan.pcg.ui.login.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.http.ApiException;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.login.contract.LoginContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Ends the session on the server once the local session has been cleared.
 */
public class LogoutPresenter extends RxPresenter<LoginContract.LogoutCallback> {

    public void logout() {
        // A plain Observer rather than HttpObserver: the session is already cleared, so a
        // "please log in" answer must not post another LogoutEvent and start the logout again.
        RetrofitHelper.getHttpApis().quit()
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException message is passed on; any other throwable, such as a
                        // network error, gets the fixed text instead.
                        mView.logoutFaild(e instanceof ApiException ? e.getMessage() : "退出登录失败");
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported from onComplete rather than onNext, so it depends on
                        // the stream completing.
                        mView.logoutSuccess();
                    }
                });
    }
}
