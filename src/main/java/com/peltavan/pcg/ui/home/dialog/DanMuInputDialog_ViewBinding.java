/*
 * Binds the input dialog's edit field, send button and list by id, and routes send-button clicks
 * to onViewClicked through a debouncing listener. unbind clears the three fields, detaches the
 * listener and throws if called twice.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class DanMuInputDialog_ViewBinding<T extends DanMuInputDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so that unbind can detach its click listener.
   */
  private View view2131689929;

  @UiThread
  public DanMuInputDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtDanmuInput = Utils.findRequiredViewAsType(source, R.id.edt_danmu_input, "field 'mEdtDanmuInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dan_mu, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtDanmuInput = null;
    target.mTvSend = null;
    target.mRecyclerView = null;

    view2131689929.setOnClickListener(null);
    view2131689929 = null;

    this.target = null;
  }
}
