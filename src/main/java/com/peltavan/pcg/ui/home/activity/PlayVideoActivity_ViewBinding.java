/*
 * Ties the video screen's views to the activity's fields and sends taps on four of them (status
 * icon, video surface, full-screen icon, back icon) to the single onViewClicked method, which
 * tells them apart by the view it receives. The constructor looks up every view at once and fails
 * if any id is missing or has the wrong type. unbind then clears the fields and the listeners in
 * one pass and nulls target, so the binding can be used only once.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener later; the three clickable views below are
   * kept for the same reason.
   */
  private View viewVideoStatus;

  private View viewVideo;

  private View viewFullScreen;

  private View viewBack;

  @UiThread
  public PlayVideoActivity_ViewBinding(T target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it. The content must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so the text names both
    // the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_video_status, "field 'mIvVideoStatus' and method 'onViewClicked'");
    target.mIvVideoStatus = Utils.castView(view, R.id.iv_video_status, "field 'mIvVideoStatus'", ImageView.class);
    viewVideoStatus = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_video_view, "field 'mTxVideoView' and method 'onViewClicked'");
    target.mTxVideoView = Utils.castView(view, R.id.tx_video_view, "field 'mTxVideoView'", TXCloudVideoView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'onViewClicked'");
    target.mIvFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlVideoStatus = Utils.findRequiredViewAsType(source, R.id.rl_video_status, "field 'mRlVideoStatus'", RelativeLayout.class);
    // The back icon gets no field, only a listener, which is why its description mentions only the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvVideoStatus = null;
    target.mTxVideoView = null;
    target.mProgressbar = null;
    target.mTvCurrentTime = null;
    target.mSbProgress = null;
    target.mTvEndTime = null;
    target.mIvFullScreen = null;
    target.mRlVideoStatus = null;

    // Removing each listener drops the inner class that holds target, so the views no longer keep
    // the activity reachable.
    viewVideoStatus.setOnClickListener(null);
    viewVideoStatus = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
