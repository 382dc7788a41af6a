/*
 * Created by ButterKnife.bind for GameCoinMatureDialog. It finds the invite, recharge and close
 * views and sends each click to the same onViewClicked, which tells them apart by view id. It
 * keeps the three views so that unbind can detach their listeners.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class GameCoinMatureDialog_ViewBinding<T extends GameCoinMatureDialog> implements Unbinder {
    protected T target;

    private View inviteView;

    private View rechargeView;

    private View closeView;

    @UiThread
    public GameCoinMatureDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing, so a layout without any one of the three
        // buttons fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
        inviteView = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        rechargeView = view;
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
        // Unbinding twice fails here, because target is cleared at the end of the first call.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog.
        inviteView.setOnClickListener(null);
        inviteView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
