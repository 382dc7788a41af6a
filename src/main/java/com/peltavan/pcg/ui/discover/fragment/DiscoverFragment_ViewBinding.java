/*
 * Binds DiscoverFragment's views for ButterKnife. The constructor looks up each view id in the
 * inflated source and assigns it, cast to its type, to the matching fragment field. unbind sets
 * those same fields back to null. findRequiredViewAsType throws when an id is missing or its view
 * has another type, and the message names the field. Only @BindView fields are handled here; the
 * @Inject presenters are filled by initInjector.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SegmentTabLayout;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
    /**
     * This is non-null from construction until unbind. unbind uses null as the sign that it has
     * already run.
     */
    protected T target;

    @UiThread
    public DiscoverFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so the fragment layout must contain all eight ids with
        // matching view types.
        target.mRefresh =  Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.mNestedScrollView =  Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mNestedScrollView'", NestedScrollView.class);
        target.tabLayout =  Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
        target.mViewPager =  Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRvSynthesis =  Utils.findRequiredViewAsType(source, R.id.rv_synthesis, "field 'mRvSynthesis'", RecyclerView.class);
        target.mRvGame =  Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRvGame'", RecyclerView.class);
        target.tvDetail =  Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.layout =  Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRefresh = null;
        target.mNestedScrollView = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.mRvSynthesis = null;
        target.mRvGame = null;
        target.tvDetail = null;
        target.layout = null;

        this.target = null;
    }
}
