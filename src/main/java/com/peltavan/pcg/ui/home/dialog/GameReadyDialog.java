package com.peltavan.pcg.ui.home.dialog;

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
 * The machine is offered to this user after queueing: give the turn up or start playing. Each
 * button only calls its listener; the listener dismisses.
 */
public class GameReadyDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    private OnActionListener cancelListener;
    private OnActionListener enterListener;

    public interface OnActionListener {
        void onAction(GameReadyDialog dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_penguin, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("轮到你了");
        mTvContent.setText("娃娃机已为你准备好，是否开始游戏？");
        mBtnCancel.setText("放弃");
        mBtnEnter.setText("开始游戏");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onAction(this);
                }
                break;
            case R.id.btn_enter:
                if (enterListener != null) {
                    enterListener.onAction(this);
                }
                break;
            default:
                break;
        }
    }

    public static class Builder {
        private OnActionListener cancelListener;
        private OnActionListener enterListener;
        private boolean cancelable;

        public Builder setCancelListener(OnActionListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setEnterListener(OnActionListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GameReadyDialog build() {
            GameReadyDialog dialog = new GameReadyDialog();
            Bundle arg = new Bundle();
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            dialog.cancelListener = cancelListener;
            dialog.enterListener = enterListener;
            return dialog;
        }
    }
}
