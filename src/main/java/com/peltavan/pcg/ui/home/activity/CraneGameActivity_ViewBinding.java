/*
 * Fills the activity's pullUpToLoadMore field from its layout and empties it again. unbind must
 * run exactly once after binding, because it nulls target and a second call throws.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.PullUpToLoadMore;

public class CraneGameActivity_ViewBinding<T extends CraneGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CraneGameActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CraneGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id must exist and must be a PullUpToLoadMore, because findRequiredViewAsType throws
    // otherwise, so a layout without it fails as soon as the binding is made.
    target.pullUpToLoadMore = Utils.findRequiredViewAsType(source, R.id.pull_load_more, "field 'pullUpToLoadMore'", PullUpToLoadMore.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullUpToLoadMore = null;

    this.target = null;
  }
}
