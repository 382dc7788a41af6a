// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMConversationType): only group
// conversations exist here.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
