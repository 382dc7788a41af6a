/*
 * Wires a ReceiveGiftDialog to its layout. The content text view goes into mTvContent. The cancel
 * and enter buttons are looked up only to attach click handlers that call onViewClicked, because
 * the dialog keeps no fields for them. unbind clears the field and both listeners once, and throws
 * on a repeat call.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class ReceiveGiftDialog_ViewBinding<T extends ReceiveGiftDialog> implements Unbinder {
    protected T target;

    /**
     * The buttons are held only here, so that unbind can detach their listeners.
     */
    private View cancelView;

    private View enterView;

    @UiThread
    public ReceiveGiftDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The view is still required: a layout without this id fails binding with an error that
        // names onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
        enterView = view;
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
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        enterView.setOnClickListener(null);
        enterView = null;

        this.target = null;
    }
}
