/*
 * Wires DimensionDoorDialog to its layout: tv_content fills mTvContent, and btn_ok and iv_close
 * both call onViewClicked, which tells them apart by id. The two button views are kept only so
 * that unbind can take their listeners off; unbind then clears the field and the target.
 */
package com.peltavan.pcg.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class DimensionDoorDialog_ViewBinding<T extends DimensionDoorDialog> implements Unbinder {
    protected T target;

    private View okView;

    private View closeView;

    @UiThread
    public DimensionDoorDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        okView = view;
        // The debouncing listener ignores taps that arrive too close after one it is already
        // handling, so a quick double tap does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvContent = null;

        okView.setOnClickListener(null);
        okView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
