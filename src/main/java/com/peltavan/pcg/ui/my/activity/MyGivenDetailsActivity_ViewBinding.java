/*
 * Assigns the six views of a MyGivenDetailsActivity from the given root and wires the video button
 * so that debounced taps call onViewClicked with the tapped view. The constructor finds every view
 * in one pass. unbind undoes each step, including removing the listener, and the binding can't be
 * used after that.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds MyGivenDetailsActivity's views and routes the video button to onViewClicked. A required
 * view that is missing from the layout throws during construction.
 */
public class MyGivenDetailsActivity_ViewBinding<T extends MyGivenDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the listener, because the activity keeps no field for this button.
   */
  private View viewIbtCatchVideo;

  @UiThread
  public MyGivenDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGameNumber = Utils.findRequiredViewAsType(source, R.id.tv_game_number, "field 'mTvGameNumber'", TextView.class);
    target.mTvCatchTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_time, "field 'mTvCatchTime'", TextView.class);
    target.mTvGivenTime = Utils.findRequiredViewAsType(source, R.id.tv_given_time, "field 'mTvGivenTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // Looked up as a plain View because only its click is used; the description string names the
    // method in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ibt_catch_video, "method 'onViewClicked'");
    viewIbtCatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvGameNumber = null;
    target.mTvCatchTime = null;
    target.mTvGivenTime = null;
    target.mTvStatus = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the
    // button no longer keeps the activity reachable.
    viewIbtCatchVideo.setOnClickListener(null);
    viewIbtCatchVideo = null;

    this.target = null;
  }
}
