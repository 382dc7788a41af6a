/*
 * Shows a centered two-button prompt on a transparent window. The Builder, or fill for a subclass
 * such as GameReadyDialog, writes title, content, button texts and cancel flag into the arguments
 * Bundle and puts the two listeners in fields. onCreateView binds the views and fills them from
 * the Bundle, and onStart applies the cancel flag. Clicks reach onViewClicked through the
 * generated binding, which picks the listener by button id.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Two-button prompt with a title and a message (leave the room, reconnect, missed catch, free
 * tries used up, logout...). Each button only calls its listener; the listener dismisses.
 */
public class PenguinDialog extends BaseDialogFragment {
    /**
     * These four views are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    /**
     * Set only by Builder.fill; a null listener makes its button do nothing, because nothing here
     * dismisses.
     */
    private ButtonClickListener cancelListener;
    private ButtonClickListener enterListener;

    public interface ButtonClickListener {
        void onClick(PenguinDialog dialog);
    }

    private static PenguinDialog newInstance() {
        return new PenguinDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_penguin, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs right after bind, the first point at which the bound views exist.
        populateViews();
        return view;
    }

    private void populateViews() {
        // Relies on the arguments fill always sets; a title or content that was never set comes
        // back as null and shows as empty text.
        Bundle args = getArguments();
        mTvTitle.setText(args.getString("title"));
        mTvContent.setText(args.getString("content"));
        // A button without text is hidden.
        setButton(mBtnCancel, args.getString("cancelBtnText"));
        setButton(mBtnEnter, args.getString("enterBtnText"));
    }

    private void setButton(Button button, String text) {
        // Only null hides a button; the view is freshly inflated on each onCreateView, so a hidden
        // button never has to be made visible again.
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // fill always stores the flag, so the default of true matters only for an instance made
        // without a builder.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * With no listener set, a tap leaves the dialog open.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(this);
                }
                break;
            case R.id.btn_enter:
                if (enterListener != null) {
                    enterListener.onClick(this);
                }
                break;
            default:
                break;
        }
    }

    public static class Builder {
        private String title;
        private String content;
        private String cancelBtnText;
        private String enterBtnText;
        private ButtonClickListener cancelListener;
        private ButtonClickListener enterListener;
        /**
         * Starts true, unlike the other builders, whose flag starts false.
         */
        private boolean cancelable = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setCancelListener(ButtonClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setEnterBtnText(String enterBtnText) {
            this.enterBtnText = enterBtnText;
            return this;
        }

        public Builder setEnterListener(ButtonClickListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PenguinDialog build() {
            return fill(PenguinDialog.newInstance());
        }

        /** Fills a dialog of this kind (or a fixed-text variant of it) with this builder's values. */
        <D extends PenguinDialog> D fill(D dialog) {
            // A new Bundle is made on each call, so one builder can fill several dialogs without
            // their arguments being shared; the listener objects, however, are shared.
            Bundle arg = new Bundle();
            arg.putString("title", title);
            arg.putString("content", content);
            arg.putString("cancelBtnText", cancelBtnText);
            arg.putString("enterBtnText", enterBtnText);
            arg.putBoolean("isCancel", cancelable);
            // Must be set before the dialog is shown, since onCreateView and onStart read it.
            dialog.setArguments(arg);
            ((PenguinDialog) dialog).cancelListener = cancelListener;
            ((PenguinDialog) dialog).enterListener = enterListener;
            return dialog;
        }
    }
}
