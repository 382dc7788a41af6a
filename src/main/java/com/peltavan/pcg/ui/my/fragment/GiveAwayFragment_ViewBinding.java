/*
 * Binds GiveAwayFragment's list and refresh-layout fields to their views by resource id and clears
 * them on unbind. Both lookups are required, so a layout missing either id throws during
 * construction. unbind throws if called a second time, because it nulls target as its marker.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

public class GiveAwayFragment_ViewBinding<T extends GiveAwayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiveAwayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mRefresh = null;

    this.target = null;
  }
}
