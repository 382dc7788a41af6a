/*
 * Builder writes every option into the fragment arguments except the listener, which goes straight
 * into a field. onCreateView reads the arguments into the views and starts a countdown when the
 * time is a number of seconds. onStart sets cancelability and the transparent, centered window,
 * and onDestroyView stops the countdown. The buy button passes the stored status to the listener;
 * the close icon only dismisses.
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
import com.peltavan.pcg.utils.CountDownUtils;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A limited-time recharge offer: title, text, the time left and a buy button. The button hands
 * the offer's status to the listener and closes the dialog.
 */
public class RechargeActivityDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private StatusResultListener listener;
    /**
     * Null unless a numeric time started a countdown; it is disposed together with the view.
     */
    private Disposable countDownDisposable;

    public interface StatusResultListener {
        void onResult(RechargeActivityDialog dialog, int status);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_recharge_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        mTvTitle.setText(args.getString("title"));
        mTvContent.setText(args.getString("content"));
        // Without a button name, the button keeps the text from the layout.
        if (args.getString("buttonName") != null) {
            mBtnOk.setText(args.getString("buttonName"));
        }
        showTime(args.getString("time"));
        return view;
    }

    /**
     * The time is the seconds the offer has left; it is counted down. Any other text is shown as
     * it is, and no time hides the line.
     */
    private void showTime(String time) {
        if (time == null || time.isEmpty()) {
            mTvTime.setVisibility(View.GONE);
            return;
        }
        long seconds;
        // Surrounding spaces are trimmed first, so " 90 " counts down from 90. A blank but
        // non-empty time fails to parse and is shown as it is.
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            mTvTime.setText(time);
            return;
        }
        // Filled in at once rather than waiting for the first value from CountDownUtils.
        setTimeLeft(seconds);
        countDownDisposable = CountDownUtils.countDown(seconds, new Consumer<Long>() {
            @Override
            public void accept(Long left) throws Exception {
                // mTvTime is nulled when the binding is undone, so a value that arrives after that
                // is ignored.
                if (mTvTime != null) {
                    setTimeLeft(left);
                }
            }
        });
    }

    private void setTimeLeft(long seconds) {
        // Hours do not wrap at 24: 3725 seconds shows 01:02:05, and 90000 shows 25:00:00.
        mTvTime.setText(String.format(Locale.CHINA, "剩余 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default true applies only if the key is absent. build always writes the cancelable
        // flag, which is false unless it was set.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_ok, R.id.iv_close})
    public void onViewClicked(View view) {
        // status is 0 when the Builder never set one; a click on the close icon skips the
        // listener.
        if (view.getId() == R.id.btn_ok && listener != null) {
            listener.onResult(this, getArguments().getInt("status"));
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Stopped before the base teardown so that no countdown value reaches a view that is being
        // torn down.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        super.onDestroyView();
    }

    public static class Builder extends DialogBuilder {
        private String content;
        private String time;
        private String title;
        private int status;
        private String buttonName;
        private boolean cancelable;
        private StatusResultListener listener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setButtonName(String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(StatusResultListener listener) {
            this.listener = listener;
            return this;
        }

        public RechargeActivityDialog create() {
            return build();
        }

        @Override
        public RechargeActivityDialog build() {
            RechargeActivityDialog dialog = new RechargeActivityDialog();
            Bundle arg = new Bundle();
            // Strings left unset are stored as null. A null title or content shows empty text, a
            // null button name keeps the layout's label, and a null time hides the time line.
            arg.putString("content", content);
            arg.putString("time", time);
            arg.putString("title", title);
            arg.putInt("status", status);
            arg.putString("buttonName", buttonName);
            arg.putBoolean("isCancel", cancelable);
            dialog.setArguments(arg);
            // The listener is not in the arguments, so only this instance has it.
            dialog.listener = listener;
            return dialog;
        }
    }
}
