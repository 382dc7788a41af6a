/*
 * Puts the tab strip and the wrap-content pager of a CraneGameDetailFragment layout into its
 * tabLayout and viewPager fields, failing if either id is missing or of another type. unbind nulls
 * both once and throws if it is repeated.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;

public class CraneGameDetailFragment_ViewBinding<T extends CraneGameDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CraneGameDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so that a repeat call is caught before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
