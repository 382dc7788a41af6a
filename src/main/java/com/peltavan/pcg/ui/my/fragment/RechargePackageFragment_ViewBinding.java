/*
 * Binds the five views a RechargePackageFragment uses from its root view and nulls them again on
 * unbind: title, time, amount, item grid and the clickable block. Each lookup is required, so
 * Butter Knife throws while binding if the layout lacks any of these ids.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RechargePackageFragment_ViewBinding<T extends RechargePackageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RechargePackageFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rpTime = Utils.findRequiredViewAsType(source, R.id.rp_time, "field 'rpTime'", TextView.class);
        target.rpRv = Utils.findRequiredViewAsType(source, R.id.rp_rv, "field 'rpRv'", RecyclerView.class);
        target.rpAmount = Utils.findRequiredViewAsType(source, R.id.rp_amount, "field 'rpAmount'", TextView.class);
        target.rpTitle = Utils.findRequiredViewAsType(source, R.id.rp_title, "field 'rpTitle'", TextView.class);
        target.rpLayout = Utils.findRequiredViewAsType(source, R.id.rp_layout, "field 'rpLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rpTime = null;
        target.rpRv = null;
        target.rpAmount = null;
        target.rpTitle = null;
        target.rpLayout = null;

        this.target = null;
    }
}
