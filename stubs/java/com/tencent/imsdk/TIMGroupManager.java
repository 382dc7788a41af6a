// Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMGroupManager): joining and quitting the
// in-process groups kept by TIMManager.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Succeeds when logged in and groupId is not empty; the reason is not used here. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().joinGroup(groupId, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().quitGroup(groupId, callback);
    }
}
