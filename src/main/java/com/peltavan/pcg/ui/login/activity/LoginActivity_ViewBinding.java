/*
 * Wires LoginActivity's views and clicks. Both EditTexts are looked up and cast, the get-code
 * TextView is bound both as a field and as a click source, and the login view is only a click
 * source. Both clicks go to the same onViewClicked, which tells them apart by view id. The two
 * clicked views are kept so unbind() can remove their listeners, and unbind() may run only once.
 */
package com.peltavan.pcg.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewGetCode;
    private View viewLogin;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // One lookup serves both the field and the listener, which is why the description names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        // Clearing the listeners drops their hold on the activity, which the anonymous listeners
        // keep through target.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;

        // target is cleared last, so a second unbind() throws instead of clearing again.
        this.target = null;
    }
}
