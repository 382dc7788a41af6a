/*
 * Single process-wide bridge between the Tencent IM SDK and the game-room screens: it handles one
 * group at a time, shared by every registered listener. joinGroup stores the group id only on
 * success, and send does nothing without it, so the enter notice goes out after the join
 * callbacks. Incoming messages reach listeners raw through onNewMessage; a listener that calls
 * handleMessage from inside that callback gets the decoded onUserEnter for itself alone, through
 * the dispatching field. quitGroup sends the leave notice while the group id is still set, then
 * clears the id once the SDK confirms.
 */
package com.peltavan.pcg.im;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peltavan.pcg.bean.IMUserBean;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.user.UserManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat group of a game room. Every message is a custom element holding the JSON
 * {"type", "msg", "nickname", "headPic"} of the sender; the receiver turns it back into
 * onUserEnter(type, user, msg). Joining sends the enter notice and quitting the leave notice.
 */
public class IMManager implements TIMMessageListener {
    private static final String TAG = "IMManager";
    /** Someone entered the room. */
    public static final int TYPE_ENTER = 2;
    /** Someone left the room. */
    public static final int TYPE_LEAVE = 3;
    /** A comment. */
    public static final int TYPE_MESSAGE = 5;
    /** A notice (a catch): the room refreshes its details. */
    public static final int TYPE_NOTICE = 6;

    /**
     * volatile so the double-checked getInstance never hands another thread a half-built instance.
     */
    private static volatile IMManager instance;

    /**
     * Callbacks iterate over a copy, so a listener may add or remove itself from inside a
     * callback.
     */
    private final List<OnIMListener> listeners = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * The group the room is in; it is null before a successful join and after a confirmed quit,
     * and send checks it.
     */
    private String groupId;
    /** The listener whose onNewMessage is running: the message it hands back is for it alone. */
    private OnIMListener dispatching;

    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    private IMManager() {
        // Registered in the constructor, so messages flow to this instance from the first
        // getInstance call onward.
        TIMManager.getInstance().addMessageListener(this);
    }

    public void addListener(OnIMListener listener) {
        // A listener added twice is kept once, so it never gets the same callback twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnIMListener listener) {
        listeners.remove(listener);
    }

    public void joinGroup(final String groupId) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Failure passes on the SDK's code; groupId keeps its old value, so no enter
                // notice goes out.
                for (OnIMListener listener : new ArrayList<>(listeners)) {
                    listener.onJoinGroup(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // Set before notifying and sending, because send returns early while groupId is
                // null.
                IMManager.this.groupId = groupId;
                for (OnIMListener listener : new ArrayList<>(listeners)) {
                    listener.onJoinGroup(0, "join group success");
                }
                // The enter notice goes out after listeners have heard of the successful join.
                send(TYPE_ENTER, "");
            }
        });
    }

    public void quitGroup(final String groupId) {
        // The leave notice goes only to the current group and must go before the quit request,
        // while groupId is still set; for example, quitting A while in B sends nothing and keeps
        // B.
        if (groupId != null && groupId.equals(this.groupId)) {
            send(TYPE_LEAVE, "");
        }
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "quitGroup " + groupId + ": " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                // Cleared only if no other group was joined in the meantime.
                if (groupId.equals(IMManager.this.groupId)) {
                    IMManager.this.groupId = null;
                }
                // Every listener hears onGroupDelete, even when the quit group was not the current
                // one.
                for (OnIMListener listener : new ArrayList<>(listeners)) {
                    listener.onGroupDelete();
                }
            }
        });
    }

    /** A notice to the room (a catch). */
    public void sendNotice(String msg) {
        send(TYPE_NOTICE, msg);
    }

    /** A comment to the room. */
    public void sendMessage(String msg) {
        send(TYPE_MESSAGE, msg);
    }

    private void send(final int type, String msg) {
        // Nothing is queued: a message sent before a join or after a quit is dropped.
        if (groupId == null) {
            return;
        }
        ImMessage body = new ImMessage();
        body.type = type;
        body.msg = msg;
        // The sender's name and picture travel inside the payload, so receivers need no profile
        // lookup; with no user saved, both are sent as empty strings.
        UserInfo info = UserManager.getInstance().getUserInfo();
        body.nickname = info == null ? "" : info.getName();
        body.headPic = info == null ? "" : info.getIconurl();
        TIMCustomElem elem = new TIMCustomElem();
        // UTF-8 here and in handleMessage, so the receiver decodes the same text.
        elem.setData(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.w(TAG, "sendMessage: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.d(TAG, "sent type " + type);
                    }
                });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Each message goes to every listener in turn; dispatching names the one being called, so
        // a handleMessage call made during that call targets only it.
        for (TIMMessage msg : msgs) {
            for (OnIMListener listener : new ArrayList<>(listeners)) {
                dispatching = listener;
                listener.onNewMessage(0, msg);
            }
            // Reset after each message, so a handleMessage call made outside a callback goes to
            // all listeners.
            dispatching = null;
        }
        // Returns false, leaving the messages unconsumed for any other SDK listener.
        return false;
    }

    /** Turns a received element back into onUserEnter, for the listener that was handed it. */
    public void handleMessage(TIMElem elem, TIMUserProfile profile) {
        // Only custom elements carry the JSON payload; text, image and other elements are ignored.
        if (!(elem instanceof TIMCustomElem)) {
            return;
        }
        ImMessage body;
        try {
            // Malformed JSON is dropped silently, and a payload that parses to null is dropped
            // below.
            body = gson.fromJson(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), ImMessage.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (body == null) {
            return;
        }
        IMUserBean user = new IMUserBean();
        // The identifier comes from the SDK profile, not from the payload; with no profile it is
        // empty.
        user.setIdentifier(profile == null ? "" : profile.getIdentifier());
        user.setNickname(body.nickname);
        user.setHeadPic(body.headPic);
        List<OnIMListener> targets = new ArrayList<>();
        // Inside onNewMessages only the listener being called gets the result; a call made
        // anywhere else reaches every listener.
        if (dispatching != null) {
            targets.add(dispatching);
        } else {
            targets.addAll(listeners);
        }
        for (OnIMListener listener : targets) {
            // Called with whatever type the payload carries, not only TYPE_ENTER, so listeners
            // branch on type.
            listener.onUserEnter(body.type, user, body.msg);
        }
    }

    /** The JSON carried by each message. */
    private static class ImMessage {
        /**
         * The field names are the JSON keys; renaming one breaks decoding of messages sent by
         * other clients.
         */
        int type;
        String msg;
        String nickname;
        String headPic;
    }

    /**
     * onJoinGroup gets code 0 on success and otherwise the SDK's error code; onNewMessage always
     * gets code 0.
     */
    public interface OnIMListener {
        void onJoinGroup(int code, String msg);

        void onNewMessage(int code, TIMMessage msg);

        void onUserEnter(int type, IMUserBean user, String msg);

        void onGroupDelete();
    }
}
