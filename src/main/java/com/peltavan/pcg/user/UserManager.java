/*
 * Stores the logged-in user as a single JSON string in private shared preferences, so every read
 * goes back to storage and the singleton itself holds no user state. The user id and the session
 * token are derived from that stored user. The device, app and channel values are either fixed or
 * read from the application context.
 */
package com.peltavan.pcg.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.UserInfo;

/**
 * The one user session: the logged-in user, kept in the app's preferences so that it outlives a
 * restart, and the device and channel values the requests carry.
 */
public class UserManager {
    private static final String PREFS = "user_session";
    private static final String KEY_USER = "userInfo";
    private static final String CHANNEL_ID = "1";
    private static final String CHANNEL_NAME = "official";

    private static volatile UserManager instance;

    /**
     * Double-checked locking: the volatile field means no thread sees a half-built instance, and
     * the lock is taken only while the instance is still null.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        // Parses a fresh object on every call, so changes made to the returned UserInfo are not
        // stored until it is passed to setUserInfo.
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /** Saves the user; null ends the session. */
    public void setUserInfo(UserInfo info) {
        if (info == null) {
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so the next getUserInfo already sees the change.
            prefs().edit().remove(KEY_USER).apply();
        } else {
            prefs().edit().putString(KEY_USER, new Gson().toJson(info)).apply();
        }
    }

    public String getUserId() {
        UserInfo info = getUserInfo();
        // With no session this returns an empty string rather than null, and getSessionToken below
        // does the same.
        return info == null ? "" : info.getUserId();
    }

    public String getSessionToken() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getUserToken();
    }

    public String getDeviceType() {
        return "android";
    }

    public String getAppId() {
        return App.getContext().getPackageName();
    }

    public String getChannelId() {
        return CHANNEL_ID;
    }

    public String getChannelName() {
        return CHANNEL_NAME;
    }

    /** Request logging in debuggable builds only. */
    public boolean isLogEnabled() {
        // Tests the debuggable bit of the installed application's flags, which is taken from its
        // manifest.
        return (App.getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
