/*
 * The constructor fills fourteen view fields on InviteActivity. It wires the commit and share
 * buttons, neither of which has a field, to the single onViewClicked, which has to tell them apart
 * by id. Those two views are kept here only so that unbind can drop their listeners. unbind clears
 * every field, then the two listeners, then the target, and throws when the bindings are already
 * gone.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds InviteActivity's views and routes the commit and share buttons to onViewClicked. A
 * required view that is missing from the layout throws during construction.
 */
public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  private View viewTvCommitInvite;

  private View viewTvShareInviteCode;

  /**
   * Annotated for the UI thread; target is final because both click listeners capture it.
   */
  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // refreshLayout here is the support SwipeRefreshLayout, not the SwipeToLoadLayout that the
    // prize lists use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_penguin_num, "field 'mRatingBar'", RatingBar.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvInviteHint = Utils.findRequiredViewAsType(source, R.id.tv_invite_hint, "field 'mTvInviteHint'", TextView.class);
    target.mLayoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvInviteResult = Utils.findRequiredViewAsType(source, R.id.tv_invite_result, "field 'mTvInviteResult'", TextView.class);
    target.mLayoutInviteSucceed = Utils.findRequiredViewAsType(source, R.id.layout_invite_succeed, "field 'mLayoutInviteSucceed'", LinearLayout.class);
    target.tvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'tvHintMessage'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    // No type is given, so mBottomView is bound as a plain View and any view class with this id
    // fits.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mTvConvertInvite = Utils.findRequiredViewAsType(source, R.id.tv_convert_invite, "field 'mTvConvertInvite'", TextView.class);
    // Looked up as a required view even though only its click is bound, so a layout without it
    // still throws here.
    view = Utils.findRequiredView(source, R.id.tv_commit_invite, "method 'onViewClicked'");
    viewTvCommitInvite = view;
    // Each listener forwards the clicked view itself, which is how onViewClicked learns the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_invite_code, "method 'onViewClicked'");
    viewTvShareInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mRatingBar = null;
    target.mTvInviteCode = null;
    target.mTvInviteHint = null;
    target.mLayoutInvite = null;
    target.mEtInviteCode = null;
    target.mTvInviteResult = null;
    target.mLayoutInviteSucceed = null;
    target.tvHintMessage = null;
    target.mScrollView = null;
    target.mScrollLayout = null;
    target.mRootLayout = null;
    target.mBottomView = null;
    target.mTvConvertInvite = null;

    // Without this, the buttons would keep calling onViewClicked on an unbound activity whose
    // fields are null.
    viewTvCommitInvite.setOnClickListener(null);
    viewTvCommitInvite = null;
    viewTvShareInviteCode.setOnClickListener(null);
    viewTvShareInviteCode = null;

    this.target = null;
  }
}
