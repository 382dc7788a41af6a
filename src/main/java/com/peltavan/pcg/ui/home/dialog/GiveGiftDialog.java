/*
 * Shows a bottom-anchored sheet with a QQ and a WeChat option on a transparent window. The Builder
 * puts the cancel flag in the arguments and the listener in a field, and onStart applies the flag.
 * Either tap passes the matching SHARE_MEDIA value to the listener before dismissing.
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
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Picks where to send a caught prize as a gift: a QQ or a WeChat friend. A pick is handed to the
 * listener and closes the dialog.
 */
public class GiveGiftDialog extends BaseDialogFragment {
    /**
     * Set only by Builder.build; when it is null, a tap just dismisses.
     */
    private OnShareListener listener;

    public interface OnShareListener {
        void onShare(GiveGiftDialog dialog, SHARE_MEDIA shareMedia);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_give_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Builder always writes this key and its cancelable starts false, so the sheet cannot
        // be cancelled unless setCancelable(true) was called.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the centered dialogs, this one is anchored to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_share_qq, R.id.tv_share_wei_xin})
    public void onViewClicked(View view) {
        if (listener != null) {
            // Any id other than tv_share_qq maps to WEIXIN; for example, a tap on tv_share_wei_xin
            // gives SHARE_MEDIA.WEIXIN.
            listener.onShare(this, view.getId() == R.id.tv_share_qq ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN);
        }
        dismiss();
    }

    public static class Builder {
        private OnShareListener listener;
        private boolean cancelable;

        public Builder setListener(OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GiveGiftDialog build() {
            GiveGiftDialog dialog = new GiveGiftDialog();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.listener = listener;
            return dialog;
        }
    }
}
