/*
 * Connects MyPrizeDetailsActivity to its layout. The constructor looks up each annotated view by
 * id in source and stores it in the matching field of target. It also routes clicks on the video
 * button and the logistics link to target.onViewClicked. Every lookup is required, so a missing id
 * or a view of the wrong type throws during binding instead of leaving a null field. unbind undoes
 * this once: it nulls every field, detaches both click listeners and clears target, so a second
 * call throws.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class MyPrizeDetailsActivity_ViewBinding<T extends MyPrizeDetailsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewTvLookatLogistics;

  private View viewIbtCatchVideo;

  @UiThread
  public MyPrizeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each field is filled in the constructor, so the activity's fields are non-null only between
    // construction and unbind.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCatchTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_time, "field 'mTvCatchTime'", TextView.class);
    target.mTvGameNumber = Utils.findRequiredViewAsType(source, R.id.tv_game_number, "field 'mTvGameNumber'", TextView.class);
    target.mTvConvertGameCoin = Utils.findRequiredViewAsType(source, R.id.tv_convert_game_coin, "field 'mTvConvertGameCoin'", TextView.class);
    target.mRlConvertGameCoin = Utils.findRequiredViewAsType(source, R.id.rl_convert_game_coin, "field 'mRlConvertGameCoin'", RelativeLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvConvertDate = Utils.findRequiredViewAsType(source, R.id.tv_convert_date, "field 'mTvConvertDate'", TextView.class);
    target.mTvYuwa = Utils.findRequiredViewAsType(source, R.id.tv_yuwa, "field 'mTvYuwa'", TextView.class);
    target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
    target.mRlConsignee = Utils.findRequiredViewAsType(source, R.id.rl_consignee, "field 'mRlConsignee'", RelativeLayout.class);
    target.mTvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
    target.mRlShippingAddress = Utils.findRequiredViewAsType(source, R.id.rl_shipping_address, "field 'mRlShippingAddress'", RelativeLayout.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
    target.mRlYuwa = Utils.findRequiredViewAsType(source, R.id.rl_yuwa, "field 'mRlYuwa'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_lookat_logistics, "field 'mTvLookatLogistics' and method 'onViewClicked'");
    target.mTvLookatLogistics = Utils.castView(view, R.id.tv_lookat_logistics, "field 'mTvLookatLogistics'", TextView.class);
    viewTvLookatLogistics = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step queued by the first one; this is in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);
    // Only the click is bound for this id; the activity keeps no field for the button.
    view = Utils.findRequiredView(source, R.id.ibt_catch_video, "method 'onViewClicked'");
    viewIbtCatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvCatchTime = null;
    target.mTvGameNumber = null;
    target.mTvConvertGameCoin = null;
    target.mRlConvertGameCoin = null;
    target.mTvStatus = null;
    target.mTvConvertDate = null;
    target.mTvYuwa = null;
    target.mTvConsignee = null;
    target.mRlConsignee = null;
    target.mTvShippingAddress = null;
    target.mRlShippingAddress = null;
    target.mTvFreight = null;
    target.mRlFreight = null;
    target.mRlYuwa = null;
    target.mTvLookatLogistics = null;
    target.mTvHintMessage = null;

    // Removing the listeners releases the anonymous classes that capture target, so views
    // outliving the activity no longer reference it.
    viewTvLookatLogistics.setOnClickListener(null);
    viewTvLookatLogistics = null;
    viewIbtCatchVideo.setOnClickListener(null);
    viewIbtCatchVideo = null;

    this.target = null;
  }
}
