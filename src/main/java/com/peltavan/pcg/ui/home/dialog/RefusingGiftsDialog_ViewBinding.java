/*
 * Attaches a debouncing click handler to the btn_ok view that calls
 * RefusingGiftsDialog.onViewClicked. The dialog has no bound fields, so unbind only detaches that
 * handler and forgets the target, and it throws if run a second time.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RefusingGiftsDialog_ViewBinding<T extends RefusingGiftsDialog> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the listener, which captures the dialog.
     */
    private View okView;

    @UiThread
    public RefusingGiftsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
