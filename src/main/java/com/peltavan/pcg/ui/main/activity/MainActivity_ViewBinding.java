/*
 * Binds MainActivity's view fields to views found in a given source view and routes their clicks.
 * The constructor looks up each id, casts the view to the field's type and stores it on the
 * target. For six clickable views it also installs a debouncing listener that forwards to
 * onViewClicked or onTabClicked, and keeps those views in private fields so unbind can detach the
 * listeners. unbind clears every target field, detaches the listeners and drops the target; it may
 * run only once, and a second call throws.
 */
package com.peltavan.pcg.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.MainTabBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeated call.
     */
    protected T target;

    /**
     * The views that got a click listener, kept here so unbind can still reach them after the
     * target's fields have been nulled.
     */
    private View viewDimensionDoor;
    private View viewHome;
    private View viewDiscover;
    private View viewInvite;
    private View viewMy;
    private View viewTips;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view is not of the given class; the quoted text names the field in that error.
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mRgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'mRgMenu'", LinearLayout.class);
        View view;
        // Clickable views are looked up once as a plain View and then cast for the field, so the
        // field and the listener share the same View object.
        view = Utils.findRequiredView(source, R.id.ll_dimension_door, "field 'mLlDimensionDoor' and method 'onViewClicked'");
        target.mLlDimensionDoor = Utils.castView(view, R.id.ll_dimension_door, "field 'mLlDimensionDoor'", LinearLayout.class);
        viewDimensionDoor = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // All four tab bars forward to the same onTabClicked, with the clicked view as its only
        // argument.
        view = Utils.findRequiredView(source, R.id.tb_home, "field 'tbHome' and method 'onTabClicked'");
        target.tbHome = Utils.castView(view, R.id.tb_home, "field 'tbHome'", MainTabBar.class);
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_discover, "field 'tbDiscover' and method 'onTabClicked'");
        target.tbDiscover = Utils.castView(view, R.id.tb_discover, "field 'tbDiscover'", MainTabBar.class);
        viewDiscover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_invite, "field 'tbInvite' and method 'onTabClicked'");
        target.tbInvite = Utils.castView(view, R.id.tb_invite, "field 'tbInvite'", MainTabBar.class);
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_my, "field 'tbMy' and method 'onTabClicked'");
        target.tbMy = Utils.castView(view, R.id.tb_my, "field 'tbMy'", MainTabBar.class);
        viewMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClicked(clicked);
            }
        });
        target.rvChest = Utils.findRequiredViewAsType(source, R.id.rv_chest, "field 'rvChest'", RecyclerView.class);
        target.ivTabChest = Utils.findRequiredViewAsType(source, R.id.iv_tab_chest, "field 'ivTabChest'", ImageView.class);
        target.ivTabTime = Utils.findRequiredViewAsType(source, R.id.iv_tab_time, "field 'ivTabTime'", ImageView.class);
        target.tvTabContent = Utils.findRequiredViewAsType(source, R.id.tv_tab_content, "field 'tvTabContent'", TextView.class);
        target.tvTipsTxt = Utils.findRequiredViewAsType(source, R.id.tv_tips_txt, "field 'tvTipsTxt'", TextView.class);
        // ibtTips shares onViewClicked with mLlDimensionDoor, so both clicks arrive at one method
        // that receives the clicked view.
        view = Utils.findRequiredView(source, R.id.ibt_tips, "field 'ibtTips' and method 'onViewClicked'");
        target.ibtTips = Utils.castView(view, R.id.ibt_tips, "field 'ibtTips'", ImageButton.class);
        viewTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding on to these views after unbinding.
        target.mFlContainer = null;
        target.mRgMenu = null;
        target.mLlDimensionDoor = null;
        target.tbHome = null;
        target.tbDiscover = null;
        target.tbInvite = null;
        target.tbMy = null;
        target.rvChest = null;
        target.ivTabChest = null;
        target.ivTabTime = null;
        target.tvTabContent = null;
        target.tvTipsTxt = null;
        target.ibtTips = null;
        target.layoutTips = null;

        // Each anonymous listener holds the target, so it is removed from its view; otherwise the
        // view would keep the activity reachable.
        viewDimensionDoor.setOnClickListener(null);
        viewDimensionDoor = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewDiscover.setOnClickListener(null);
        viewDiscover = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewMy.setOnClickListener(null);
        viewMy = null;
        viewTips.setOnClickListener(null);
        viewTips = null;

        // Cleared last so that the double-unbind check above trips on the next call.
        this.target = null;
    }
}
