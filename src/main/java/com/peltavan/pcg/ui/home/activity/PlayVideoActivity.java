/*
 * Plays a single video URL with a TXVodPlayer and a custom control layer: a play/pause icon, a
 * seek bar with elapsed and total time, a full-screen toggle and a loading spinner. start puts the
 * URL in the intent, initData reads it, and initView wires the player, shows the loading state and
 * queues startPlay on the video view. onPlayEvent drives the controls from player callbacks.
 * setPlayerState switches between loading (0), controls shown with a five-second auto-hide (1),
 * and controls hidden (2). The play icon's activated state doubles as the record of whether
 * playback should continue after onStop.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

public class PlayVideoActivity extends BaseActivity implements ITXLivePlayListener {
    @BindView(R.id.iv_video_status)
    ImageView mIvVideoStatus;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView mTxVideoView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.rl_video_status)
    RelativeLayout mRlVideoStatus;
    /**
     * Created in initView and used afterwards by the click handler, player callbacks and lifecycle
     * methods.
     */
    private TXVodPlayer player;

    /**
     * Set once PLAY_EVT_PLAY_END has stopped the player; the play button then restarts with
     * startPlay instead of resume, since a stopped player has nothing to resume.
     */
    private boolean playEnded;

    private String videoUrl;

    /**
     * Time in ms of the last seek-bar sync; progress events within 500 ms of it are dropped. A
     * finished drag also sets it, so the next progress event does not immediately snap the thumb
     * back.
     */
    private long lastSyncTime = 0;
    /**
     * True while the user drags the thumb; progress events are ignored then so the bar is not
     * moved under the finger.
     */
    private boolean isSeeking = false;

    /**
     * Milliseconds the controls stay up after setPlayerState(1) before being hidden.
     */
    private final long controlHideDelay = 5000;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initData() {
        super.initData();
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void initView() {
        super.initView();

        player = new TXVodPlayer(this);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setPlayListener(this);
        player.setPlayerView(mTxVideoView);

        // Stays in the loading state until PLAY_EVT_PLAY_BEGIN switches to visible controls.
        setPlayerState(0);

        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTvCurrentTime != null) {
                    // Progress is in seconds, formatted as mm:ss: 125 gives 02:05. Minutes do not
                    // roll into hours, so 3700 gives 61:40.
                    mTvCurrentTime.setText(String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The bar's units are the seconds set from EVT_PLAY_PROGRESS, so the thumb
                    // position is passed to seek unchanged.
                    player.seek(seekBar.getProgress());
                }
                lastSyncTime = System.currentTimeMillis();
                isSeeking = false;
            }
        });
        // Posting to the view queues startPlay to run after the current setup has finished, rather
        // than inside initView.
        mTxVideoView.post(new Runnable() {
            @Override
            public void run() {
                // 进入Activity后立刻播放视频
                player.startPlay(videoUrl);
            }
        });
        // An activated full-screen icon means portrait; the click handler and handleBack keep it
        // in step with orientation.
        mIvFullScreen.setActivated(true);
    }

    @OnClick({R.id.tx_video_view, R.id.iv_video_status, R.id.iv_full_screen, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_video_view:
                // Taps on the video are ignored while the spinner shows; otherwise they toggle the
                // control bar.
                if (mProgressbar.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mRlVideoStatus.getVisibility() == View.VISIBLE) {
                    //隐藏状态栏等
                    setPlayerState(2);
                } else {
                    //显示状态栏等
                    setPlayerState(1);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video_status:
                // Pausing deactivates the icon. After an end, startPlay restarts from the URL and
                // PLAY_EVT_PLAY_BEGIN later sets the icon; otherwise resume continues and
                // reactivates it.
                if (player.isPlaying()) {
                    player.pause();
                    mIvVideoStatus.setActivated(false);
                } else {
                    if (playEnded) {
                        player.startPlay(videoUrl);
                        playEnded = false;
                    } else {
                        player.resume();
                        mIvVideoStatus.setActivated(true);
                    }
                }

                break;
            case R.id.iv_full_screen:
                // Toggles by the current configuration rather than a stored flag, so it stays
                // correct after the system rotates the screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mIvFullScreen.setActivated(false);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mIvFullScreen.setActivated(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        LogUtils.d("onPlayEvent=" + event + "---" + param.toString());
        // Playback start shows the controls and syncs the icon with the player's real playing
        // state.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            setPlayerState(1);
            mIvVideoStatus.setActivated(player.isPlaying());
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {

            if (isSeeking) {
                return;
            }

            // Both values are whole seconds and are used as seek-bar units directly.
            int curTime = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS); // 当前进度（秒）
            int totalTime = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);// 总时长（秒）
            long curSyncTime = System.currentTimeMillis();
            // Throttles updates: with lastSyncTime 10000, an event at 10300 is dropped and one at
            // 10600 is applied. The absolute difference also covers a clock that moved backwards.
            if (Math.abs(curSyncTime - lastSyncTime) < 500) {
                return;
            }
            lastSyncTime = curSyncTime;

            // The bar, both labels and the bar's maximum are refreshed together on each applied
            // event, so the maximum follows the reported duration.
            mSbProgress.setProgress(curTime);
            mTvCurrentTime.setText(String.format(Locale.CHINA, "%02d:%02d", curTime / 60, curTime % 60));
            mTvEndTime.setText(String.format(Locale.CHINA, "%02d:%02d", totalTime / 60, totalTime % 60));
            mSbProgress.setMax(totalTime);

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            // 视频加载中
            mProgressbar.setVisibility(View.VISIBLE);
            mIvVideoStatus.setVisibility(View.GONE);

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            playEnded = true;
            // The elapsed label gets a fixed text and the bar resets. The player is stopped, which
            // is why playEnded routes the next play through startPlay.
            mTvCurrentTime.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
            mSbProgress.setProgress(0);
            if (player != null) {
                player.stopPlay(true);
            }

            mIvVideoStatus.setActivated(false);
            setPlayerState(1);


        }

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    @Override
    public void onStop() {
        super.onStop();
        // Paused in onStop and resumed in onResume, so returning to the screen continues playback
        // unless the user had paused it (the icon is active only while playing).
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && mIvVideoStatus.isActivated()) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and releases the video view. TimerUtils.cancel drops a pending
        // auto-hide, so it cannot touch the views after destruction.
        player.stopPlay(true);
        if (mTxVideoView != null) {
            mTxVideoView.onDestroy();
        }
        TimerUtils.cancel();
    }

    /**
     * 设置播放器状态
     */
    private void setPlayerState(int status) {
        if (status == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
            mIvVideoStatus.setVisibility(View.GONE);
            mRlVideoStatus.setVisibility(View.GONE);

        } else if (status == 1) {
            //显示状态栏等，延时后自动隐藏
            mProgressbar.setVisibility(View.GONE);
            mIvVideoStatus.setVisibility(View.VISIBLE);
            mRlVideoStatus.setVisibility(View.VISIBLE);
            // Cancelling before scheduling restarts the 5000 ms countdown on every call, so
            // repeated taps keep the controls up.
            TimerUtils.cancel();
            TimerUtils.schedule(controlHideDelay, new TimerUtils.TickListener() {
                @Override
                public void onTick(long milliseconds) {
                    setPlayerState(2);
                }
            });

        } else if (status == 2) {
            //隐藏状态栏等
            mProgressbar.setVisibility(View.GONE);
            mRlVideoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    @Override
    public void handleBack() {
        // In landscape, back only returns to portrait and reactivates the full-screen icon; in
        // portrait it falls through to the base back handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIvFullScreen.setActivated(true);
        } else {
            super.handleBack();
        }
    }
}
