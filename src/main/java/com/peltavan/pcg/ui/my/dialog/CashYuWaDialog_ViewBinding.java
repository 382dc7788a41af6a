/*
 * Connects btn_ok in an inflated CashYuWaDialog layout to the dialog's onViewClicked, and keeps
 * the view so that unbind can undo the link.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CashYuWaDialog_ViewBinding<T extends CashYuWaDialog> implements Unbinder {
  protected T target;

  private View btnOkView;

  @UiThread
  public CashYuWaDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_ok view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    // Taps repeated in quick succession are dropped, so the dialog does not get several clicks.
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
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
