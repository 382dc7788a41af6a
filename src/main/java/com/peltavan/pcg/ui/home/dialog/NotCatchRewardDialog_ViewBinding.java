/*
 * Connects NotCatchRewardDialog's view fields to the inflated layout and routes taps on the go and
 * enter buttons to its onViewClicked. The constructor looks up each id in the source view and
 * casts it; a missing view or a wrong type fails there. unbind reverses every assignment, detaches
 * both click listeners and clears target, so a second call throws IllegalStateException.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class NotCatchRewardDialog_ViewBinding<T extends NotCatchRewardDialog> implements Unbinder {
    protected T target;

    /**
     * These hold the same button views as the target fields. They are kept so unbind can remove
     * the listeners even after it has nulled the target's fields.
     */
    private View btnGoView;
    private View btnEnterView;

    @UiThread
    public NotCatchRewardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvIce = Utils.findRequiredViewAsType(source, R.id.tv_ice, "field 'mTvIce'", TextView.class);
        target.mTvFragment = Utils.findRequiredViewAsType(source, R.id.tv_fragment, "field 'mTvFragment'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
        target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", Button.class);
        btnGoView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
        target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
        target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", ImageView.class);
        target.boxLayout = Utils.findRequiredViewAsType(source, R.id.box_layout, "field 'boxLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvIce = null;
        target.mTvFragment = null;
        target.mTvCoupon = null;
        target.mBtnGo = null;
        target.mBtnEnter = null;
        target.tvBox = null;
        target.ivBox = null;
        target.boxLayout = null;

        btnGoView.setOnClickListener(null);
        btnGoView = null;
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;

        this.target = null;
    }
}
