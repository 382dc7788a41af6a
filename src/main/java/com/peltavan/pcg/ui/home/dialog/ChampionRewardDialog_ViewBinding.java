/*
 * Fills the reward dialog's title, content and bottom-area fields from the given root view and
 * sends taps on the receive button to the dialog's onViewClicked method. There is only the
 * two-argument constructor, so the caller must pass a view that contains every one of these ids,
 * or the lookups throw. unbind must then run exactly once: it clears the fields and the button's
 * listener, then nulls target, so a second call throws.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.RoundedImageView;

public class ChampionRewardDialog_ViewBinding<T extends ChampionRewardDialog> implements Unbinder {
    protected T target;

    private View viewBtnReceive;

    @UiThread
    public ChampionRewardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.tvGameCurrency = Utils.findRequiredViewAsType(source, R.id.tv_game_currency, "field 'tvGameCurrency'", TextView.class);
        target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", RoundedImageView.class);
        // The receive button has no field in the dialog, so this binding keeps the only reference,
        // which unbind needs to remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onViewClicked'");
        viewBtnReceive = view;
        // The listener reaches the dialog through the target parameter, which is declared final so
        // that this inner class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;
        target.bottomLayout = null;
        target.tvGameCurrency = null;
        target.tvBottomContent = null;
        target.ivBottom = null;

        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;

        this.target = null;
    }
}
