/*
 * Binds the chest dialog's view fields by resource id, wires the unlock button's clicks to
 * onViewClicked, and undoes both in unbind. The constructor fills each field of the target from
 * the inflated layout, and Butter Knife fails if a required view is missing or has the wrong type.
 * The button is kept in a private field so that unbind can detach its listener. unbind then clears
 * every field and throws on a second call.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.RoundAngleLayout;

public class ChestDetailDialog_ViewBinding<T extends ChestDetailDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the unlock button so that unbind can remove its click listener.
   */
  private View view2131689920;

  /**
   * Must run on the UI thread after the layout is inflated; ChestDetailDialog reaches it through
   * ButterKnife.bind in onCreateView, before bindBoxInfo touches any field.
   */
  @UiThread
  public ChestDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'ivTitleImg'", ImageView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'tvGoldNumber'", TextView.class);
    target.ivFragment = Utils.findRequiredViewAsType(source, R.id.iv_fragment, "field 'ivFragment'", ImageView.class);
    target.tvFragment = Utils.findRequiredViewAsType(source, R.id.tv_fragment, "field 'tvFragment'", TextView.class);
    target.tvFragmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_fragment_number, "field 'tvFragmentNumber'", TextView.class);
    target.ivDice = Utils.findRequiredViewAsType(source, R.id.iv_dice, "field 'ivDice'", ImageView.class);
    target.ivDownIcon = Utils.findRequiredViewAsType(source, R.id.iv_down_icon, "field 'ivDownIcon'", ImageView.class);
    target.tvDice = Utils.findRequiredViewAsType(source, R.id.tv_dice, "field 'tvDice'", TextView.class);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'tvCountHint'", TextView.class);
    target.tvUnlockedCount = Utils.findRequiredViewAsType(source, R.id.tv_unlocked_count, "field 'tvUnlockedCount'", TextView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", RoundAngleLayout.class);
    target.ivChestClock = Utils.findRequiredViewAsType(source, R.id.iv_chest_clock, "field 'ivChestClock'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvOpenAmount = Utils.findRequiredViewAsType(source, R.id.tv_open_amount, "field 'tvOpenAmount'", TextView.class);
    target.tvUnlockedHint = Utils.findRequiredViewAsType(source, R.id.tv_unlocked_hint, "field 'tvUnlockedHint'", TextView.class);
    // The button is looked up once and serves both as the rlUnlock field and as the source of
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_unlock, "field 'rlUnlock' and method 'onViewClicked'");
    target.rlUnlock = Utils.castView(view, R.id.rl_unlock, "field 'rlUnlock'", RoundAngleLayout.class);
    view2131689920 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUnlockLayout = Utils.findRequiredViewAsType(source, R.id.rl_unlock_layout, "field 'rlUnlockLayout'", RoundAngleLayout.class);
    target.rlUnlockTime = Utils.findRequiredViewAsType(source, R.id.rl_unlock_time, "field 'rlUnlockTime'", RelativeLayout.class);
  }

  /**
   * Nulls every bound field and the click listener so the target no longer holds views; a second
   * call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivTitleImg = null;
    target.ivGold = null;
    target.tvGold = null;
    target.tvGoldNumber = null;
    target.ivFragment = null;
    target.tvFragment = null;
    target.tvFragmentNumber = null;
    target.ivDice = null;
    target.ivDownIcon = null;
    target.tvDice = null;
    target.tvCountHint = null;
    target.tvUnlockedCount = null;
    target.llCountDown = null;
    target.ivChestClock = null;
    target.tvOpen = null;
    target.tvOpenAmount = null;
    target.tvUnlockedHint = null;
    target.rlUnlock = null;
    target.rlUnlockLayout = null;
    target.rlUnlockTime = null;

    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    this.target = null;
  }
}
