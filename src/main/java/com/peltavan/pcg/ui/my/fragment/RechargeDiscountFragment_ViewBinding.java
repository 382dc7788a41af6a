/*
 * Binds the two RecyclerView fields of a RechargeDiscountFragment from its root view and clears
 * them again on unbind. The banner text views are not bound here, because the fragment looks them
 * up itself.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RechargeDiscountFragment_ViewBinding<T extends RechargeDiscountFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RechargeDiscountFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mRvCard'", RecyclerView.class);
        target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind sets target to null at its end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvCard = null;
        target.mRvRecharge = null;

        this.target = null;
    }
}
