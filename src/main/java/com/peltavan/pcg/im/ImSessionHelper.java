/*
 * Thin static pass-through to the TIM SDK's login state, so callers need not touch TIMManager
 * themselves.
 */
package com.peltavan.pcg.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * The IM session of the logged-in user: LaunchActivity logs in with the user's identifier and IM
 * signature when nobody is logged in yet, and logging out of the app logs out here too.
 */
public class ImSessionHelper {

    /** The logged-in IM identifier, empty when nobody is logged in. */
    public static String getLoginUser() {
        return TIMManager.getInstance().getLoginUser();
    }

    public static void login(String identifier, String userSig, TIMCallBack callBack) {
        // Returns at once; success or the SDK's error code arrives later through callBack.
        TIMManager.getInstance().login(identifier, userSig, callBack);
    }

    public static void logout(TIMCallBack callBack) {
        // Also asynchronous: the outcome is reported only through callBack.
        TIMManager.getInstance().logout(callBack);
    }
}
