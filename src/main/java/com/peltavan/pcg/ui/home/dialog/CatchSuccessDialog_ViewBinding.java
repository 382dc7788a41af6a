/*
 * Binds CatchSuccessDialog to its inflated layout. The constructor assigns the iv_bg image into
 * the dialog's field and attaches click listeners to the share, close and give views, all
 * forwarding to the same onViewClicked method, which branches on the view id. The three views are
 * kept in fields so unbind can detach their listeners. unbind nulls every reference and the
 * target, and a second call throws IllegalStateException.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CatchSuccessDialog_ViewBinding<T extends CatchSuccessDialog> implements Unbinder {
    protected T target;

    private View shareView;

    private View closeView;

    private View giveView;

    @UiThread
    public CatchSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id; the quoted description string appears in
        // that error message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ibt_share, "method 'onViewClicked'");
        shareView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not
        // call onViewClicked twice.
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
        view = Utils.findRequiredView(source, R.id.ibt_give, "method 'onViewClicked'");
        giveView = view;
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
        // A null target means unbind already ran, so calling it twice fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBg = null;

        shareView.setOnClickListener(null);
        shareView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        giveView.setOnClickListener(null);
        giveView = null;

        this.target = null;
    }
}
