/*
 * Links RankFragment's list field to the view with id recycler_view and clears it on unbind; the
 * field name and the view id differ.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds mSwipeTarget by id, and throws if the view is missing or not a RecyclerView.
 */
public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
    /**
     * Set to null on unbind, so a second unbind throws.
     */
    protected T target;

    @UiThread
    public RankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The view with id recycler_view fills the field mSwipeTarget.
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSwipeTarget'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Here the field is cleared before the target reference, but no step between them can
        // fail.
        target.mSwipeTarget = null;

        this.target = null;
    }
}
