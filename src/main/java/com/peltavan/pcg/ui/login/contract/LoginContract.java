/*
 * Declares the calls between the login screen and its presenter, plus a separate callback for
 * logout. The view gets one callback per presenter request: showCodeSent or showSendCodeError
 * after sendLoginSmsCode, and showLoginSuccess or showLoginError after loginByCode.
 */
package com.peltavan.pcg.ui.login.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.bean.UserInfo;

/**
 * Logging in by SMS code and the server-side logout.
 */
public interface LoginContract {

    interface LoginView extends BaseView {

        void showLoginSuccess(UserInfo userInfo);

        void showLoginError(String msg);

        void showCodeSent();

        void showSendCodeError(String msg);
    }

    interface LoginPresenter {

        void loginByCode(String mobile, String code, String invitationCode, String imei, String deviceInfo, String clientVersion, String channel);

        void sendLoginSmsCode(String mobile);

        void loginByPassword(String userName, String password, String truename);
    }

    /**
     * Told how the server-side logout ended.
     */
    interface LogoutCallback {

        void logoutSuccess();

        void logoutFaild(String msg);
    }
}
