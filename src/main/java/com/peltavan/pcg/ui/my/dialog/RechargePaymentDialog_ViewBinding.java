/*
 * Connects the fields of a RechargePaymentDialog to the views in its layout and sends clicks from
 * seven of those views to the dialog's onViewClicked method. The constructor looks up each view by
 * resource id and stores it on the target. For each clickable view it also keeps its own
 * reference, so that unbind can detach the listener later. unbind reverses all of this by clearing
 * the target's fields, the listeners and its own references, and it can succeed only once per
 * binding.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RechargePaymentDialog_ViewBinding<T extends RechargePaymentDialog> implements Unbinder {
  /**
   * The dialog whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * A reference is kept for each clickable view, here and in the fields below, only so that unbind
   * can remove its click listener after the target's own field has been cleared.
   */
  private View viewAlipayLayout;

  private View viewWechatLayout;

  private View viewQqLayout;

  private View viewTvOk;

  private View viewIvArrow;

  private View viewTvNo;

  private View viewRpCouponLayout;

  @UiThread
  public RechargePaymentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view through its lookup, cast and listener registration, and is reused
    // for every one of them.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", CheckBox.class);
    target.wechatCb = Utils.findRequiredViewAsType(source, R.id.wechat_cb, "field 'wechatCb'", CheckBox.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
    viewAlipayLayout = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable task it posts to the main thread has run, so a quick double tap calls
    // onViewClicked once. Every clickable view passes itself, so the dialog can tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatLayout' and method 'onViewClicked'");
    target.wechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    viewWechatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qqCb = Utils.findRequiredViewAsType(source, R.id.qq_cb, "field 'qqCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.qq_layout, "field 'qqLayout' and method 'onViewClicked'");
    target.qqLayout = Utils.castView(view, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
    viewQqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    viewIvArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    viewTvNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpRv = Utils.findRequiredViewAsType(source, R.id.cp_rv, "field 'cpRv'", RecyclerView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rp_coupon_layout, "field 'rpCouponLayout' and method 'onViewClicked'");
    target.rpCouponLayout = Utils.castView(view, R.id.rp_coupon_layout, "field 'rpCouponLayout'", RelativeLayout.class);
    viewRpCouponLayout = view;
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
    // A second unbind finds target null and throws here, before it reaches the view references
    // below that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the dialog's references to its views, so any dialog code that runs after unbind must
    // not use these fields.
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvContent = null;
    target.alipayCb = null;
    target.wechatCb = null;
    target.tvCoupon = null;
    target.alipayLayout = null;
    target.wechatLayout = null;
    target.qqCb = null;
    target.qqLayout = null;
    target.tvOk = null;
    target.tvAllAmount = null;
    target.bottomLayout = null;
    target.rechargeLayout = null;
    target.ivArrow = null;
    target.titleLayout = null;
    target.tvNo = null;
    target.cpRv = null;
    target.couponLayout = null;
    target.rpCouponLayout = null;

    // Each listener is removed before its reference is dropped, because each anonymous listener
    // holds the target and would otherwise keep the dialog reachable through its views.
    viewAlipayLayout.setOnClickListener(null);
    viewAlipayLayout = null;
    viewWechatLayout.setOnClickListener(null);
    viewWechatLayout = null;
    viewQqLayout.setOnClickListener(null);
    viewQqLayout = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewTvNo.setOnClickListener(null);
    viewTvNo = null;
    viewRpCouponLayout.setOnClickListener(null);
    viewRpCouponLayout = null;

    // Cleared last, because this null is the marker checked at the top of unbind.
    this.target = null;
  }
}
