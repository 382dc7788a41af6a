/*
 * Binds AdvertisementFragment's image and skip label and routes taps on the label to
 * onSkipClicked. unbind clears both fields and the label's listener, and throws if called a second
 * time.
 */
package com.peltavan.pcg.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class AdvertisementFragment_ViewBinding<T extends AdvertisementFragment> implements Unbinder {
    protected T target;

    private View viewSkip;

    @UiThread
    public AdvertisementFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the label is found once and
        // then type-checked by castView.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSkipClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAdvertisement = null;
        target.tvSkip = null;

        // viewSkip is kept only so the listener can be taken off here.
        viewSkip.setOnClickListener(null);
        viewSkip = null;

        this.target = null;
    }
}
