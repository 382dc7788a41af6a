/*
 * Stores the rv_game_detail RecyclerView of a CraneGameRecordFragment layout in mRvGameDetail,
 * failing if the id is missing or not a RecyclerView. unbind nulls that field and forgets the
 * target, throwing on a second call.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class CraneGameRecordFragment_ViewBinding<T extends CraneGameRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CraneGameRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvGameDetail = Utils.findRequiredViewAsType(source, R.id.rv_game_detail, "field 'mRvGameDetail'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvGameDetail = null;

    this.target = null;
  }
}
