/*
 * Connects a MailPrizeActivity's refresh layout, list and two text views to the views found under
 * the given root, and sends debounced taps on the apply view to the activity's onViewClicked. The
 * constructor does every lookup in one pass and unbind reverses each step. unbind may run only
 * once: it clears target, and a second call throws.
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
 * Binds MailPrizeActivity's views and routes the apply button to onViewClicked. A required view
 * that is missing from the layout throws during construction.
 */
public class MailPrizeActivity_ViewBinding<T extends MailPrizeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it installed, because the activity has no field that
   * refers to this view.
   */
  private View viewTvApply;

  @UiThread
  public MailPrizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mTvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'mTvSelectedNumber'", TextView.class);
    target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'mTvPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
    // DebouncingOnClickListener lets a rapid double tap reach onViewClicked only once, and the
    // listener passes on the view that was tapped.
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

    target.mRefresh = null;
    target.mSwipeTarget = null;
    target.mTvSelectedNumber = null;
    target.mTvPostage = null;

    viewTvApply.setOnClickListener(null);
    viewTvApply = null;

    this.target = null;
  }
}
