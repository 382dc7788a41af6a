// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMMessageListener): receives the messages
// sent to the groups the logged-in user has joined.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
