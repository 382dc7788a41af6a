/*
 * Builder packs the cancelable flag into the fragment arguments and hands the listener straight to
 * the instance. onCreateView fills in the text, and onStart applies cancelability and the window
 * look. A click reports the choice and then dismisses. The listener lives only in a field, so an
 * instance that lacks one still dismisses on click but reports nothing.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.StringUtils;

/**
 * A friend's gift waiting to be taken: accept or refuse. The sender's name is the one the gift
 * link saved. Either button tells the listener and closes the dialog.
 */
public class ReceiveGiftDialog extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Set only by Builder.build; when it is null, clicks just dismiss.
     */
    private ResultListener listener;

    public interface ResultListener {
        void onResult(ReceiveGiftDialog dialog, boolean isConfirm);
    }

    private static ReceiveGiftDialog newInstance() {
        return new ReceiveGiftDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this runs
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_receive_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        String sender = SpUtils.getString("sendUserName");
        // A null or empty saved name falls back to a generic friend wording, and the rest of the
        // sentence asks whether to accept the gift.
        mTvContent.setText((StringUtils.isEmpty(sender) ? "你的好友" : sender) + "送给你一个娃娃，是否接受？");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default true applies only when the key is missing. build always writes the key, so a
        // built dialog is cancelable only after setCancelable(true).
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        if (listener != null) {
            // isConfirm is true only for the enter button; the cancel button reports false. The
            // listener runs before dismiss, so it receives the dialog while it is still showing.
            listener.onResult(this, view.getId() == R.id.btn_enter);
        }
        dismiss();
    }

    public static class Builder {
        private boolean cancelable;
        private ResultListener listener;

        public Builder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ReceiveGiftDialog build() {
            ReceiveGiftDialog dialog = ReceiveGiftDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.listener = listener;
            return dialog;
        }
    }
}
