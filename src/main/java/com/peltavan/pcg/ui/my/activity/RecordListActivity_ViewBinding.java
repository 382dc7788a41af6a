/*
 * Fills the balance, refresh layout and list fields that RecordListActivity declares, and unbind
 * nulls them once, throwing if it is called again. T accepts any subclass, so this one binding
 * fits both the fragment screen and the game coin screen.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

/**
 * Binds a record list screen's balance, refresh layout and record list. A required view that is missing
 * from the layout throws during construction.
 */
public class RecordListActivity_ViewBinding<T extends RecordListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every subclass layout must contain all three ids with these types, or construction throws at
    // the first one that is missing.
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", NumberTextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAccountBalance = null;
    target.mRefresh = null;
    target.mSwipeTarget = null;

    this.target = null;
  }
}
