/*
 * Binds ColdPlayActivity's views. The constructor finds each view in the source layout, assigns it
 * to the matching activity field and routes clicks on the play container to onViewClicked. unbind
 * clears all of it and may run only once.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ColdPlayActivity_ViewBinding<T extends ColdPlayActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null target means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity field is cleared.
   */
  private View llPlayView;

  @UiThread
  public ColdPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, and it names the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay' and method 'onViewClicked'");
    target.llPlay = Utils.castView(view, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    llPlayView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.ivGold = null;
    target.tvRank = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.llPlay = null;

    // Removing the listener stops the view from holding on to the activity after unbinding.
    llPlayView.setOnClickListener(null);
    llPlayView = null;
  }
}
