/*
 * Turns login-screen actions into network calls and hands each outcome to the bound view. Each
 * method builds a request through RetrofitHelper, applies RxHelper.transformer() and subscribes an
 * anonymous HttpObserver. That observer hands its Disposable to addSubscribe, casts the emitted
 * object to the expected bean and calls a show method on mView. On failure it passes the ErrorBean
 * message to an error method on mView. mView must already be set when a reply arrives, because the
 * callbacks use it without a null check.
 */
package com.peltavan.pcg.ui.login.presenter;

import com.peltavan.pcg.bean.CodeBean;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.login.contract.LoginContract;
import com.peltavan.pcg.user.UserManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    @Inject
    public LoginPresenter() {

    }

    @Override
    public void loginByCode(String mMobile, String code, String invitationCode, String imei, String deviceInfo, String clientVersion, String channel) {

        // The SMS login: device id, phone, SMS code and the app's channel.
        RetrofitHelper.getHttpApis().login(imei, mMobile, code, UserManager.getInstance().getChannelId(),
                UserManager.getInstance().getChannelName()).compose(RxHelper.transformer()).subscribe(new HttpObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to addSubscribe from RxPresenter, so it is tracked along
                // with the presenter's other requests.
                addSubscribe(d);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onError(ErrorBean e) {
                // A failed or rejected login reaches the view only as the message text from
                // ErrorBean.
                mView.showLoginError(e.getMessage());
            }

            @Override
            public void onNext(Object userInfo) {
                // The observer is untyped, so the emitted object is cast here; a reply of any
                // other type would throw ClassCastException.
                onLoginSuccess((UserInfo) userInfo);
            }

            public void onLoginSuccess(UserInfo userInfo) {
                mView.showLoginSuccess(userInfo);
            }
        });
    }

    /**
     * 登录获取验证码
     */
    @Override
    public void sendLoginSmsCode(String mobile) {
        // Asks the server to text a code to this number. The CodeBean reply is cast, but its
        // fields are not read; the view is only told that a code went out.
        RetrofitHelper.getHttpApis()
                .sendLoginSmsCode(mobile)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onError(ErrorBean e) {
                        // Send failures use their own view callback, so the screen can tell them
                        // apart from login failures.
                        mView.showSendCodeError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object codeBean) {
                        onCodeSent((CodeBean) codeBean);
                    }

                    public void onCodeSent(CodeBean codeBean) {
                        mView.showCodeSent();
                    }
                });
    }

    /**
     * 用户登录
     *
     * @param userName 帐号
     * @param password 密码
     * @param truename 姓名
     */
    @Override
    public void loginByPassword(String userName, String password, String truename) {

        // The session token and device type are read from UserManager when the call is made, so
        // the request carries whatever is stored at the moment the user logs in.
        String sessionToken = UserManager.getInstance().getSessionToken();
        String deviceType = UserManager.getInstance().getDeviceType();
        RetrofitHelper.getHttpApis()
                .login(userName, password, truename, sessionToken, deviceType)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onError(ErrorBean e) {
                        mView.showLoginError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object userInfo) {
                        // This follows the same path as the SMS login: the reply is cast to
                        // UserInfo and passed unchanged to showLoginSuccess.
                        onLoginSuccess((UserInfo) userInfo);

                    }

                    public void onLoginSuccess(UserInfo userInfo) {
                        mView.showLoginSuccess(userInfo);
                    }
                });
    }
}
