/*
 * The constructor fills mRefresh, mSwipeTarget and mTvSelectedNumber on the target. It also keeps
 * the exchange button, which has no field of its own, so that unbind can take its listener off.
 * unbind clears all of them and throws on a second call.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

/**
 * Binds CashPrizesActivity's views and routes the exchange button to onViewClicked. A required
 * view that is missing from the layout throws during construction.
 */
public class CashPrizesActivity_ViewBinding<T extends CashPrizesActivity> implements Unbinder {
  protected T target;

  private View viewTvExchange;

  @UiThread
  public CashPrizesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mTvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'mTvSelectedNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
    // The debouncing listener ignores taps that arrive too close after one it is already handling.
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
    // target is set to null at the end of the first call, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mSwipeTarget = null;
    target.mTvSelectedNumber = null;

    // Taken off so the released button no longer calls into the activity.
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;

    this.target = null;
  }
}
