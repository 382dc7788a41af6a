/*
 * Binds the room list view of a HomeRoomFragment when constructed and clears it in unbind().
 * unbind() may run only once, because a second call finds target null and throws.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class HomeRoomFragment_ViewBinding<T extends HomeRoomFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRoomFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when rv_room is missing from the layout or is not a
    // RecyclerView, so a layout change shows up at bind time rather than later.
    target.mRvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'mRvRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvRoom = null;

    this.target = null;
  }
}
