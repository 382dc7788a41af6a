/*
 * Built by ButterKnife.bind for GiveGiftDialog. It looks up the QQ and WeChat views and sends both
 * clicks to onViewClicked, which picks the share target by id. unbind detaches both listeners
 * again.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class GiveGiftDialog_ViewBinding<T extends GiveGiftDialog> implements Unbinder {
    protected T target;

    private View qqView;

    private View weiXinView;

    @UiThread
    public GiveGiftDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
        qqView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wei_xin, "method 'onViewClicked'");
        weiXinView = view;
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
        // A second unbind throws, because target is null after the first.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        qqView.setOnClickListener(null);
        qqView = null;
        weiXinView.setOnClickListener(null);
        weiXinView = null;

        this.target = null;
    }
}
