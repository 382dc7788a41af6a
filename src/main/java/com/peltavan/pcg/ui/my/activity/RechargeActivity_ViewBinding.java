/*
 * Binds the two RechargeActivity views by id when constructed; findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind clears both fields again.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.mTvAccountBalance = null;

    this.target = null;
  }
}
