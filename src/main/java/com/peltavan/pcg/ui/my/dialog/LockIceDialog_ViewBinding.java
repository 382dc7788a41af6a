/*
 * Butter Knife binding for the dialog. The constructor finds btn_enter in the source view and
 * routes its clicks to the dialog's onViewClicked, and unbind detaches the listener and drops both
 * references. unbind may run only once, since a second call finds target null and throws.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LockIceDialog_ViewBinding<T extends LockIceDialog> implements Unbinder {
  protected T target;

  private View btnEnterView;

  @UiThread
  public LockIceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_enter; the text names the binding in that exception's
    // message.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
