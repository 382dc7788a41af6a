/*
 * Fills LogisticsInfoActivity's picture and three text fields from the layout and clears them
 * again in unbind; nothing here handles clicks.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds LogisticsInfoActivity's picture and three text rows. A required view that is missing from
 * the layout throws during construction.
 */
public class LogisticsInfoActivity_ViewBinding<T extends LogisticsInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'", TextView.class);
    target.mTvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'mTvWaybillNumber'", TextView.class);
    target.mTvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's four fields are null after this, so it must not touch them once unbound.
    target.mIvPic = null;
    target.mTvLogisticsCompany = null;
    target.mTvWaybillNumber = null;
    target.mTvShippingAddress = null;

    this.target = null;
  }
}
