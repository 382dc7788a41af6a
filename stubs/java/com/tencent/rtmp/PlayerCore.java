// Stand-in for the Tencent LiteAV player SDK: the part TXLivePlayer and TXVodPlayer share. It
// decodes nothing: a started play reports PLAY_EVT_PLAY_BEGIN, then PLAY_EVT_RCV_FIRST_I_FRAME,
// to the listener on the main Looper and shows the video view's plain surface. While the network
// is down (a test's setNetworkDown) a play reports PLAY_EVT_PLAY_LOADING, then PLAY_ERR_NET_DISCONNECT.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class PlayerCore {
    static volatile boolean networkDown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private boolean started;
    private boolean paused;
    private int renderRotation;
    private int renderMode;

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** Returns 0 when the play starts, -1 for an empty url. */
    int start(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        started = true;
        paused = false;
        if (networkDown) {
            post(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
            post(TXLiveConstants.PLAY_ERR_NET_DISCONNECT);
            return 0;
        }
        // No PLAY_EVT_PLAY_PROGRESS or PLAY_EVT_PLAY_END follows, and each event's Bundle is
        // empty, so the progress and duration keys are absent, while a real play reports them.
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        post(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        return 0;
    }

    private void post(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME && playerView != null) {
                    playerView.showSurface(true);
                }
                if (listener != null) {
                    listener.onPlayEvent(event, new Bundle());
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        paused = false;
        if (clearLastFrame && playerView != null) {
            playerView.showSurface(false);
        }
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return started && !paused;
    }
}
