/*
 * Butter Knife binding for the appeal dialog. The constructor stores the EditText in the dialog's
 * mEdtAppealReason field and sends clicks on btn_cancel and btn_commit to the same onViewClicked,
 * which has to tell them apart by the clicked view. unbind clears that field, both listeners and
 * then the target, so a second unbind throws.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class OtherAppealReasonDialog_ViewBinding<T extends OtherAppealReasonDialog> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnCommitView;

  @UiThread
  public OtherAppealReasonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if edt_appeal_reason is missing or is not an EditText, so the field is never left
    // null after construction.
    target.mEdtAppealReason = Utils.findRequiredViewAsType(source, R.id.edt_appeal_reason, "field 'mEdtAppealReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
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

    // After this the dialog holds no view, and reading the field gives null.
    target.mEdtAppealReason = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
