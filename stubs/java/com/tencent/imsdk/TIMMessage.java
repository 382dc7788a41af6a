// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMMessage): a message of elements. Sending
// it through a TIMConversation sets its sender and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMUserProfile senderProfile;
    private TIMConversation conversation;

    /** Returns 0 when added. */
    public int addElement(TIMElem elem) {
        // Any element is added and 0 returned, null included; the real SDK reports a failed add
        // with a non-zero result.
        elems.add(elem);
        return 0;
    }

    /** Returns null past the last element. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public String getSender() {
        return senderProfile == null ? "" : senderProfile.getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setSent(TIMUserProfile senderProfile, TIMConversation conversation) {
        this.senderProfile = senderProfile;
        this.conversation = conversation;
    }
}
