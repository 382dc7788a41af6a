/*
 * Links RewardSynthesisActivity's views and its two combine buttons to the view tree, and undoes
 * it. The constructor looks up the six view fields by id, then attaches one click listener to each
 * button, and both listeners call onViewClicked. The button views are kept in fields of their own
 * so that unbind can remove their listeners after clearing the target's fields.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds RewardSynthesisActivity's views and its two combine clicks. unbind clears every field and
 * click listener so the views are not held after teardown.
 */
public class RewardSynthesisActivity_ViewBinding<T extends RewardSynthesisActivity> implements Unbinder {
  /**
   * Set to null on unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this button's listener.
   */
  private View tvCombineView;

  /**
   * The same for the piece-combine button.
   */
  private View tvPieceCombineView;

  @UiThread
  public RewardSynthesisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both buttons; each view is copied to its field before the variable is
    // overwritten.
    View view;
    // Throws if a view is missing or has another type, naming the field in the message.
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPieceNum = Utils.findRequiredViewAsType(source, R.id.tv_piece_num, "field 'tvPieceNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);
    // Only the id is checked here, not the type, since only setOnClickListener is called on the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_combine, "method 'onViewClicked'");
    tvCombineView = view;
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons go to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_piece_combine, "method 'onViewClicked'");
    tvPieceCombineView = view;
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
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPrize = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPieceNum = null;
    target.mRecyclerView = null;
    target.tvSelectedNumber = null;

    // Removing the listeners stops the views from keeping the activity alive after it is gone.
    tvCombineView.setOnClickListener(null);
    tvCombineView = null;
    tvPieceCombineView.setOnClickListener(null);
    tvPieceCombineView = null;
  }
}
