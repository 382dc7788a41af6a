/*
 * Shows the daily chest popup centered on a transparent window. The Builder stores the cancel flag
 * in the arguments Bundle and the listener in a field. onCreateView inflates and binds the layout,
 * and onStart applies the flag. A tap on OK hands the dialog to the listener and then dismisses
 * it.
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
 * The daily free chest: its button hands the chest to the listener (which collects it) and
 * closes the dialog.
 */
public class DayBoxDialog extends BaseDialogFragment {
    /**
     * Set only by Builder.build and kept out of the arguments Bundle; when it is null, a tap just
     * dismisses.
     */
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(DayBoxDialog dialog);
    }

    private static DayBoxDialog newInstance() {
        return new DayBoxDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, so this runs here
        // rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_day_box, container, false);
        // Wires the OK button to onViewClicked through DayBoxDialog_ViewBinding; the returned
        // Unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // build always writes this key and its cancelable starts false, so the default of true
        // applies only to an instance made without the Builder.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        // The listener runs while the dialog is still showing; dismiss follows whether or not a
        // listener was set.
        if (listener != null) {
            listener.onConfirm(this);
        }
        dismiss();
    }

    public static class Builder {
        private boolean cancelable;
        private OnConfirmListener listener;

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DayBoxDialog build() {
            DayBoxDialog dialog = DayBoxDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.listener = listener;
            return dialog;
        }
    }
}
