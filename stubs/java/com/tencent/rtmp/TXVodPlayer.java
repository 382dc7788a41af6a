// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.TXVodPlayer): the on-demand player
// of the catch videos. See PlayerCore for what a play reports.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer extends PlayerCore {
    private int position;

    public TXVodPlayer(Context context) {
    }

    public int startPlay(String playUrl) {
        position = 0;
        return start(playUrl);
    }

    /** Moves to the given second. */
    public void seek(int time) {
        // Only stored here; playback does not move.
        position = time;
    }
}
