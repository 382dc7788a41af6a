/*
 * Connects ShareGameResultActivity's view fields and its click handler to the views of the given
 * source. The constructor looks up each view by id, stores it in the activity, and routes the six
 * share and save views to onViewClicked through debouncing listeners. unbind reverses this: it
 * nulls the fields, detaches the listeners and clears target, so it can run only once. The click
 * views are kept in private fields only so that unbind can reach them.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class ShareGameResultActivity_ViewBinding<T extends ShareGameResultActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each click view is held only so that unbind can remove its listener.
   */
  private View viewSharePengyouquan;

  private View viewShareWeiXin;

  private View viewShareWeibo;

  private View viewShareQq;

  private View viewShareQzone;

  private View viewSave;

  @UiThread
  public ShareGameResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source or the view cannot be cast to the given type; the
    // description string names the field in the message.
    target.tvShapeNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_number_txt, "field 'tvShapeNumberTxt'", TextView.class);
    target.tvShapeBottomTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_bottom_txt, "field 'tvShapeBottomTxt'", TextView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mTvShapeTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_txt, "field 'mTvShapeTxt'", TextView.class);
    target.mTvCatchContent = Utils.findRequiredViewAsType(source, R.id.tv_catchContent, "field 'mTvCatchContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvShapePic = Utils.findRequiredViewAsType(source, R.id.iv_shape_pic, "field 'mIvShapePic'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    // These two are bound as plain View, so no type is checked.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    // The local view is reused for each click target, and each lookup is saved to its own field
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_share_pengyouquan, "method 'onViewClicked'");
    viewSharePengyouquan = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wei_xin, "method 'onViewClicked'");
    viewShareWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onViewClicked'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onViewClicked'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tvShapeNumberTxt = null;
    target.tvShapeBottomTxt = null;
    target.mRlShare = null;
    target.mLlContent = null;
    target.mBottomLayout = null;
    target.mTvShapeTxt = null;
    target.mTvCatchContent = null;
    target.mTvName = null;
    target.mIvShapePic = null;
    target.mIvQrCode = null;
    target.mIvCamera = null;
    target.mIvUser = null;
    target.mViewBg = null;
    target.mViewShadow = null;

    // Each listener captures target, so it is removed before its view reference is dropped, which
    // keeps the views from holding on to the activity.
    viewSharePengyouquan.setOnClickListener(null);
    viewSharePengyouquan = null;
    viewShareWeiXin.setOnClickListener(null);
    viewShareWeiXin = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // Clearing target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
