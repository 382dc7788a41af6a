/*
 * Fills RechargeRecordActivity's refresh layout, record list and loading layout from the given
 * root, and unbind nulls them again so the activity no longer holds those views. A second unbind
 * throws.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

/**
 * Binds RechargeRecordActivity's refresh layout, record list and loading layout. A required view
 * that is missing from the layout throws during construction.
 */
public class RechargeRecordActivity_ViewBinding<T extends RechargeRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    // The loading layout is part of the inflated layout, so it must carry the layout_loading id
    // and be a LoadingLayout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mSwipeTarget = null;
    target.mLoadingLayout = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
