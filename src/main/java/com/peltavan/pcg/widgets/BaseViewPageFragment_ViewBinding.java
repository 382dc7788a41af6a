/*
 * Connects the fragment's @BindView fields to views found by id in the inflated root view, and
 * clears them again on unbind. The constructor fails at once if an id is missing or its view has
 * the wrong type. unbind can run only once, because it drops its target reference.
 */
package com.peltavan.pcg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class BaseViewPageFragment_ViewBinding<T extends BaseViewPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseViewPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the view is absent, and casts the
    // view to the given class.
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mViewStyle = Utils.findRequiredView(source, R.id.view_style, "field 'mViewStyle'");
    target.mFlMTabStripItem = Utils.findRequiredViewAsType(source, R.id.fl_mTabStrip_item, "field 'mFlMTabStripItem'", FrameLayout.class);
    target.mLlMTabStrip = Utils.findRequiredViewAsType(source, R.id.ll_mTabStrip, "field 'mLlMTabStrip'", LinearLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'mLlBackground'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTab = null;
    target.mViewStyle = null;
    target.mFlMTabStripItem = null;
    target.mLlMTabStrip = null;
    target.mViewLine = null;
    target.mLlBackground = null;
    target.mAppbar = null;
    target.mViewpager = null;

    // Clearing the target releases the fragment and marks these bindings as cleared.
    this.target = null;
  }
}
