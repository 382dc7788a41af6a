// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMConversation): a group conversation,
// got from TIMManager.getConversation.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The group id. */
    public String getPeer() {
        return peer;
    }

    /**
     * Sends to the group: fails unless logged in and a member of it; else the message is
     * delivered to every message listener, then the callback gets it (both on the main Looper).
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }
}
