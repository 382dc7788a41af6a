/*
 * Connects InviteFragment's annotated fields and its click handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each id under source, casts the view
 * to the field's type and stores it on target. The two clickable views also get a debouncing
 * listener that forwards to onViewClicked. unbind clears every field, both listeners and the
 * stored target, so the fragment can be bound once per view.
 */
package com.peltavan.pcg.ui.invite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.loading.LoadingLayout;

/**
 * target is kept only for unbind; the two View fields hold the clickable views so that their
 * listeners can be removed later.
 */
public class InviteFragment_ViewBinding<T extends InviteFragment> implements Unbinder {
    protected T target;

    private View viewShareInviteCode;

    private View viewCommitInvite;

    @UiThread
    public InviteFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        View view;
        // The share view is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_share_invite_code, "field 'mTvShareInviteCode' and method 'onViewClicked'");
        target.mTvShareInviteCode = Utils.castView(view, R.id.tv_share_invite_code, "field 'mTvShareInviteCode'", TextView.class);
        viewShareInviteCode = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
        target.mLayoutInviteSucceed = Utils.findRequiredViewAsType(source, R.id.layout_invite_succeed, "field 'mLayoutInviteSucceed'", LinearLayout.class);
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        target.mTvInviteHint = Utils.findRequiredViewAsType(source, R.id.tv_invite_hint, "field 'mTvInviteHint'", TextView.class);
        target.mTvInviteResult = Utils.findRequiredViewAsType(source, R.id.tv_invite_result, "field 'mTvInviteResult'", TextView.class);
        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
        target.mTvConvertInvite = Utils.findRequiredViewAsType(source, R.id.tv_convert_invite, "field 'mTvConvertInvite'", TextView.class);
        // The commit button is bound only to a method, so no fragment field is set and the view is
        // kept just to clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_commit_invite, "method 'onViewClicked'");
        viewCommitInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutLoading = null;
        target.refreshLayout = null;
        target.mTvShareInviteCode = null;
        target.mLayoutInvite = null;
        target.mLayoutInviteSucceed = null;
        target.mTvInviteCode = null;
        target.mTvInviteHint = null;
        target.mTvInviteResult = null;
        target.mEtInviteCode = null;
        target.mTvConvertInvite = null;

        // Clearing the listeners drops the anonymous classes, which hold the fragment through the
        // captured target.
        viewShareInviteCode.setOnClickListener(null);
        viewShareInviteCode = null;
        viewCommitInvite.setOnClickListener(null);
        viewCommitInvite = null;

        this.target = null;
    }
}
