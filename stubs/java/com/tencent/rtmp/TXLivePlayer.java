// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXLivePlayer): the live stream
// player of the game room's two cameras. See PlayerCore for what a play reports.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePlayer extends PlayerCore {
    private boolean hardwareDecode;
    private int playType;

    public TXLivePlayer(Context context) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        // Always true here; the real player returns false when hardware decoding cannot be set.
        hardwareDecode = enable;
        return true;
    }

    /** For tests only: while down, every play (live or not) fails to reach its stream. */
    public static void setNetworkDown(boolean down) {
        networkDown = down;
    }

    /** playType is the app's mode: 1 (FLV) or 5 (low-latency RTMP). */
    public int startPlay(String playUrl, int playType) {
        this.playType = playType;
        return start(playUrl);
    }
}
