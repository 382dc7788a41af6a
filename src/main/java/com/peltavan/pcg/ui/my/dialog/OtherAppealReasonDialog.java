/*
 * Collects a free-text appeal reason in a fixed-size, title-less dialog that opens with the
 * keyboard shown. The caller passes a ReasonCallback to newInstance. Commit sends non-empty text
 * to it and closes the dialog, while cancel closes without sending. Every dismiss also hides the
 * keyboard, and the last submitted text is kept in reason and restored on cancel.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.KeyboardUtils;
import com.peltavan.pcg.utils.ToastUtils;

public class OtherAppealReasonDialog extends BaseDialogFragment {
    @BindView(R.id.edt_appeal_reason)
    EditText mEdtAppealReason;
    private ReasonCallback callback;
    private String reason;

    public interface ReasonCallback {
        public void onReasonSubmitted(String reason);
    }

    /**
     * The callback lives in a field, not in the empty argument Bundle, so only instances made here
     * or given one through setCallback have it.
     */
    public static OtherAppealReasonDialog newInstance(ReasonCallback callback) {
        OtherAppealReasonDialog dialog = new OtherAppealReasonDialog();
        Bundle bundle = new Bundle();
        dialog.setCallback(callback);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(ReasonCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Opens the keyboard together with the dialog, since typing is its only input.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View view = inflater.inflate(R.layout.dialog_other_appeal_reason, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the window to 300 by 211 dp, converted to pixels for the current screen density.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(getContext(), 300.0F), DensityUtils.dp2px(getContext(), 211.0F));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Puts back the last submitted reason; if none was submitted yet, reason is null
                // and TextView shows null text as empty.
                mEdtAppealReason.setText(reason);
                dismiss();
                break;
            case R.id.btn_commit:
                // Empty input keeps the dialog open and shows a prompt. Text is only saved and
                // sent when a callback is set, but the dialog closes either way.
                if(TextUtils.isEmpty(mEdtAppealReason.getText().toString())) {
                    ToastUtils.show("请输入申诉理由");
                } else {
                    if (callback != null) {
                        reason = mEdtAppealReason.getText().toString();
                        callback.onReasonSubmitted(reason);
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard through the edit field after dismissing, whichever button or caller
        // triggered the dismiss.
        KeyboardUtils.hideSoftInput(mEdtAppealReason);
    }
}
