/*
 * Links DiscoverActivity's view fields to views found in the given source view, and clears them
 * again. The constructor looks up each view by id and checks its type; unbind clears the target
 * reference and then each field. An Unbinder is good for a single unbind.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds DiscoverActivity's tabs, pager and own-rank header. unbind clears every field so the views
 * are not held after teardown.
 */
public class DiscoverActivity_ViewBinding<T extends DiscoverActivity> implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DiscoverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the exception message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an unbind that fails partway still counts as done.
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.ivGold = null;
    target.tvRank = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvNumber = null;
  }
}
