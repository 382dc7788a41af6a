/*
 * Shows a one-button notice made by Builder, which stores only the cancelable flag in the
 * arguments and puts the listener in a field. onCreateView inflates the fixed layout, and onStart
 * applies cancelability and a transparent, centered window. The button reports to the listener, if
 * there is one, before dismissing.
 */
package com.peltavan.pcg.ui.home.dialog;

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

/**
 * Told after a gift is refused: the gift went back to the friend. Its button ("catch one myself")
 * tells the listener and closes the dialog.
 */
public class RefusingGiftsDialog extends BaseDialogFragment {
    /**
     * Null when the dialog was not made through Builder; the click then only dismisses.
     */
    private ClickListener listener;

    public interface ClickListener {
        void onClick(RefusingGiftsDialog dialog);
    }

    private static RefusingGiftsDialog newInstance() {
        return new RefusingGiftsDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before inflating so that the window uses the shared enter and exit animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_refusing_gifts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built dialogs always carry the flag, which is false unless setCancelable(true) was
        // called, so the default true only covers arguments without the key.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (listener != null) {
            // Called before dismiss, so the listener receives the dialog while it is still
            // showing.
            listener.onClick(this);
        }
        dismiss();
    }

    public static class Builder {
        private boolean cancelable;
        private ClickListener listener;

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public RefusingGiftsDialog build() {
            RefusingGiftsDialog dialog = RefusingGiftsDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.listener = listener;
            return dialog;
        }
    }
}
