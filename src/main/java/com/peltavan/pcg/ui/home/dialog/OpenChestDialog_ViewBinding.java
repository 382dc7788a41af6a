/*
 * Binds OpenChestDialog's chest view and root layout from the source view and makes both send
 * clicks to its onClick, which is why tapping either one dismisses. unbind clears the two fields,
 * removes both listeners and nulls target; calling it twice throws IllegalStateException.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.ChestView;

public class OpenChestDialog_ViewBinding<T extends OpenChestDialog> implements Unbinder {
    protected T target;

    /**
     * These are the same view objects as the target fields. They are kept so unbind can still
     * detach the listeners after the target's fields are nulled.
     */
    private View chestView;
    private View layoutRootView;

    @UiThread
    public OpenChestDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_open_chest_view, "field 'mViewChest' and method 'onClick'");
        // The cast fails unless the view inflated under this id is a ChestView.
        target.mViewChest = Utils.castView(view, R.id.dialog_open_chest_view, "field 'mViewChest'", ChestView.class);
        chestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_open_chest_layout, "field 'mLayoutRoot' and method 'onClick'");
        target.mLayoutRoot = Utils.castView(view, R.id.dialog_open_chest_layout, "field 'mLayoutRoot'", LinearLayout.class);
        layoutRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewChest = null;
        target.mLayoutRoot = null;

        chestView.setOnClickListener(null);
        chestView = null;
        layoutRootView.setOnClickListener(null);
        layoutRootView = null;

        this.target = null;
    }
}
