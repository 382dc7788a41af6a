/*
 * Shows a centered, title-less confirmation dialog from dialog_lock_fragment with one button,
 * btn_enter. A caller gives a Listener to Builder, and build hands it to a new dialog. Tapping
 * btn_enter reports to that listener and then closes the dialog. If the listener is null, the tap
 * only closes it.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.ui.home.dialog.DialogBuilder;

/**
 * 锁定冰dialog
 */

public class LockIceDialog extends BaseDialogFragment {

    private Listener listener;

    private static LockIceDialog newInstance() {
        return new LockIceDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_lock_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back key can cancel the dialog, which closes it without calling the listener.
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // The listener runs before dismiss, so it receives this dialog while it is still
                // showing.
                if (listener != null) {
                    listener.onEnterClicked(this);
                }
                dismiss();
                break;
        }
    }

    public interface Listener {
        void onEnterClicked(LockIceDialog dialog);
    }

    /**
     * Keeps the listener until build, so it can be set at any point before building; each build
     * makes a fresh dialog that shares that listener.
     */
    public static class Builder extends DialogBuilder {

        private Listener listener;

        /**
         * Gives the same result as build, typed as the base dialog class.
         */
        public BaseDialogFragment createDialog() {
            return build();
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public LockIceDialog build() {
            LockIceDialog dialog = LockIceDialog.newInstance();
            dialog.setListener(listener);
            return dialog;
        }

    }
}
