// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMManager): the session of one user and an
// in-process set of groups. A message sent to a joined group is delivered to every registered
// TIMMessageListener. All callbacks run on the main Looper. The error codes are this stand-in's.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager instance = new TIMManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Set<String> groups = new HashSet<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    /** Succeeds for a non-empty identifier and signature. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        // Any non-empty pair logs in here, and no signature is checked; the real SDK verifies the
        // userSig with its server and fails when it does not match.
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        loginUser = identifier;
        groups.clear();
        succeed(callback);
    }

    /** Leaves every group too. */
    public void logout(TIMCallBack callback) {
        loginUser = "";
        groups.clear();
        succeed(callback);
    }

    /** The logged-in identifier, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void joinGroup(String groupId, TIMCallBack callback) {
        if (TextUtils.isEmpty(loginUser)) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupId is empty");
        } else {
            // Any non-empty id is joined at once, even one that no group has; the real SDK fails
            // for a group that does not exist.
            groups.add(groupId);
            succeed(callback);
        }
    }

    void quitGroup(String groupId, TIMCallBack callback) {
        if (TextUtils.isEmpty(loginUser)) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!groups.remove(groupId)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of the group");
        } else {
            succeed(callback);
        }
    }

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final int code;
        final String desc;
        if (TextUtils.isEmpty(loginUser)) {
            code = ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (!groups.contains(conversation.getPeer())) {
            code = ERR_NOT_GROUP_MEMBER;
            desc = "not a member of the group";
        } else {
            code = 0;
            desc = "";
            msg.setSent(new TIMUserProfile(loginUser), conversation);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                    return;
                }
                for (TIMMessageListener listener : new ArrayList<>(listeners)) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    private void succeed(final TIMCallBack callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void fail(final TIMCallBack callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
