/*
 * Shows a centred, untitled dialog whose only text comes from the content argument. Builder puts
 * that text into the arguments and sets the listener directly on the new instance. Both buttons go
 * through onViewClicked, and when confirm has a listener, dismissing is left to that listener.
 */
package com.peltavan.pcg.ui.main.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Tells the user that this room was reached through the dimension door (its discount text). The
 * confirm button goes to the listener, which dismisses; the close button only dismisses.
 */
public class DimensionDoorDialog extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Set only by Builder.build and not kept in the arguments, so a dialog the system recreates
     * from its arguments has no listener, and its confirm button only dismisses.
     */
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(DimensionDoorDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_dimension_door, container, false);
        // The binding is kept in the inherited unbinder field and is what fills mTvContent, so the
        // text can only be set after this call.
        unbinder = ButterKnife.bind(this, view);
        mTvContent.setText(getArguments().getString("content"));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colour 0 is fully transparent, so the window draws no background of its own behind the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_ok, R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok && listener != null) {
            listener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    public static class Builder {
        private String content;
        private OnConfirmListener listener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public DimensionDoorDialog build() {
            DimensionDoorDialog dialog = new DimensionDoorDialog();
            Bundle arg = new Bundle();
            arg.putString("content", content);
            dialog.setArguments(arg);
            dialog.listener = listener;
            return dialog;
        }
    }
}
