/*
 * Binds SuccessReceiveDialog to its inflated layout through ButterKnife: the constructor looks up
 * the four views by id into the dialog's fields and routes btn_see taps to onViewClicked. unbind
 * clears those fields and the click listener, and a second call throws because target is already
 * null.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class SuccessReceiveDialog_ViewBinding<T extends SuccessReceiveDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener; the dialog has no field for this button.
     */
    private View viewBtnSee;

    @UiThread
    public SuccessReceiveDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivStarBg = Utils.findRequiredViewAsType(source, R.id.iv_star_bg, "field 'ivStarBg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_see, "method 'onViewClicked'");
        viewBtnSee = view;
        // Debouncing collapses rapid repeat taps into one call, so the listener is not notified
        // twice before dismiss takes effect.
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

        target.ivBg = null;
        target.ivStarBg = null;
        target.tvContent = null;
        target.ivReceive = null;

        viewBtnSee.setOnClickListener(null);
        viewBtnSee = null;

        this.target = null;
    }
}
