/*
 * Shows the reward popup after a failed catch. RewardDialogBuilder packs the title, text, reward
 * counts, coupon name, box type, button label and cancel flag into the fragment arguments, and
 * populateViews reads them back once the layout is inflated and bound. Each reward row appears
 * only when its argument is non-zero or non-empty, and the enter button is hidden when no label
 * was given. When the label equals the fixed replay text, a countdown rewrites the label on each
 * tick and dismisses the dialog at zero; onDestroyView uses the stored disposable to stop it.
 * Button taps go to the two listeners that the builder sets on the instance.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 没有抓到娃娃弹出的奖励弹框
 */
public class NotCatchRewardDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_ice)
    TextView mTvIce;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.btn_go)
    Button mBtnGo;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_fragment)
    TextView mTvFragment;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.iv_box)
    ImageView ivBox;
    @BindView(R.id.box_layout)
    LinearLayout boxLayout;
    /**
     * Set in onSubscribe of the countdown. It stays null when the enter label is not the replay
     * text, which is why onDestroyView checks it.
     */
    private Disposable countdownDisposable;
    /**
     * Listeners are plain fields and are not stored in the Bundle. A dialog recreated by the
     * framework restores only its arguments, so these are null after recreation and taps then
     * reach no one.
     */
    private RewardClickListener goListener;
    private RewardClickListener enterListener;

    public interface RewardClickListener {
        void onClick(NotCatchRewardDialog dialog);
    }

    public void setGoListener(RewardClickListener goListener) {
        this.goListener = goListener;
    }

    public void setEnterListener(RewardClickListener enterListener) {
        this.enterListener = enterListener;
    }

    /**
     * Private, so instances come through RewardDialogBuilder.build, which always sets the
     * arguments that populateViews and onStart read.
     */
    private static NotCatchRewardDialog newInstance() {
        return new NotCatchRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature and the animation style are applied to the dialog window before the
        // content view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_not_catch_reward, container, false);
        // unbinder comes from BaseDialogFragment. Binding must happen before populateViews, which
        // reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // A null argument keeps the text already in the layout, so an unset builder title or
        // content leaves the layout default.
        String titleStr = getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title");
        String contentStr = getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content");
        mTvTitle.setText(titleStr);
        mTvContent.setText(contentStr);

        // getInt gives 0 for a missing key, and build always stores the int, so 0 means none and
        // hides the row. For example, 5 shows "+5".
        if (getArguments().getInt("iceBrickNum") != 0) {
            mTvIce.setVisibility(View.VISIBLE);
            String ice = "+" + getArguments().getInt("iceBrickNum");
            mTvIce.setText(ice);
        } else {
            mTvIce.setVisibility(View.GONE);
        }

        if (getArguments().getInt("pieceNum") != 0) {
            mTvFragment.setVisibility(View.VISIBLE);
            String piece = "+" + getArguments().getInt("pieceNum");
            mTvFragment.setText(piece);
        } else {
            mTvFragment.setVisibility(View.GONE);
        }

        // When StringUtils.isEmpty reports the coupon name empty the row is hidden; otherwise the
        // name is shown unchanged.
        if (!StringUtils.isEmpty(getArguments().getString("couponName"))) {
            mTvCoupon.setVisibility(View.VISIBLE);
            String couponName = getArguments().getString("couponName");
            mTvCoupon.setText(couponName);
        } else {
            mTvCoupon.setVisibility(View.GONE);
        }

        // A boxType of 0 hides the box row. Values 1 to 4 pick the wood, silver, gold or epic
        // chest image. Any other non-zero value shows the row with whatever image the layout
        // already holds.
        if (getArguments().getInt("boxType") != 0) {
            boxLayout.setVisibility(View.VISIBLE);
            switch (getArguments().getInt("boxType")) {
                case 1:
                    ivBox.setImageResource(R.mipmap.tab_chest_wood);
                    break;
                case 2:
                    ivBox.setImageResource(R.mipmap.tab_chest_silver);
                    break;
                case 3:
                    ivBox.setImageResource(R.mipmap.tab_chest_gold);
                    break;
                case 4:
                    ivBox.setImageResource(R.mipmap.tab_chest_epic);
                    break;
                default:
                    break;
            }
        } else {
            boxLayout.setVisibility(View.GONE);
        }

        // With no enter label the enter button is hidden; this method never changes the go button.
        if (getArguments().getString("enterBtnText") == null) {
            mBtnEnter.setVisibility(View.GONE);
        } else {
            String enterBtnText = getArguments().getString("enterBtnText");
            // Only the exact replay label starts the countdown. Any other label is shown as given,
            // and the button stays until it is tapped or the dialog is dismissed.
            if ("再来一把".equals(enterBtnText)) {
                // 倒计时结束后自动关闭弹框
                CountDownUtils.countDown(10L, new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroyView can dispose the countdown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // mBtnEnter becomes null once the bindings are cleared, so a late tick
                        // only skips the text update. For example, a tick of 3 shows the label
                        // followed by "(3)".
                        if (mBtnEnter != null) {
                            mBtnEnter.setText("再来一把(" + value + ")");
                        }
                        // Reaching zero closes the dialog without any button press, also while the
                        // app is in the background.
                        if (value <= 0) {
                            dismissAllowingStateLoss();
                        }
                    }

                    // A countdown error is ignored; the button keeps its last label and the dialog
                    // stays open.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                mBtnEnter.setText(enterBtnText);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The missing-key default is true, but build always writes the builder flag, which
        // defaults to false. A built dialog is therefore not cancelable unless setCancelable(true)
        // was called.
        boolean cancelable = getArguments().getBoolean("isCancel", true);
        getDialog().setCancelable(cancelable);
        // The transparent background lets the layout's own shape show. The window is centred, then
        // offset by -30dp on the y axis, converted to pixels by DensityUtils.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
        attrs.y = DensityUtils.dp2px(getContext(), -30.0F);
        getDialog().getWindow().setAttributes(attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the button already reads the label with "(0)" when the dialog returns to the
        // foreground, the dialog is dismissed here. getDialog is checked first because onResume
        // also runs when no dialog is showing.
        if (getDialog() != null && getDialog().isShowing()) {
            if ("再来一把(0)".equals(mBtnEnter.getText().toString())) {
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown ends with the dialog, so no later tick dismisses a dialog that is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Both buttons route here. Each listener receives the dialog so the caller can close it,
     * because this method never dismisses on its own.
     */
    @OnClick({R.id.btn_go, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                if (goListener != null) {
                    goListener.onClick(this);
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

    /**
     * Unset fields stay null, 0 or false and are still written to the Bundle. populateViews treats
     * those values as "use the layout default" or "hide".
     */
    public static class RewardDialogBuilder {
        private String title;
        private String content;
        private String couponName;
        private boolean cancelable;
        private String enterBtnText;
        private int pieceNum;
        private RewardClickListener goListener, enterListener;
        private int boxType;
        private int iceBrickNum;

        public RewardDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public RewardDialogBuilder setIceBrickNum(int iceBrickNum) {
            this.iceBrickNum = iceBrickNum;
            return this;
        }

        public RewardDialogBuilder setCouponName(String couponName) {
            this.couponName = couponName;
            return this;
        }

        public RewardDialogBuilder setPieceNum(int pieceNum) {
            this.pieceNum = pieceNum;
            return this;
        }

        public RewardDialogBuilder setBoxType(int boxType) {
            this.boxType = boxType;
            return this;
        }

        public RewardDialogBuilder setEnterBtnText(String enterBtnText) {
            this.enterBtnText = enterBtnText;
            return this;
        }

        public RewardDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public RewardDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public RewardDialogBuilder setGoListener(RewardClickListener goListener) {
            this.goListener = goListener;
            return this;
        }

        public RewardDialogBuilder setEnterListener(RewardClickListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        /**
         * Listeners are set on the instance after the arguments rather than put in the Bundle.
         */
        public NotCatchRewardDialog build() {
            NotCatchRewardDialog dialog = NotCatchRewardDialog.newInstance();
            Bundle arg = new Bundle();
            arg.putString("title", title);
            arg.putString("content", content);
            arg.putInt("iceBrickNum", iceBrickNum);
            arg.putInt("boxType", boxType);
            arg.putBoolean("isCancel", cancelable);
            arg.putString("enterBtnText", enterBtnText);
            arg.putString("couponName", couponName);
            arg.putInt("pieceNum", pieceNum);
            dialog.setArguments(arg);
            dialog.setGoListener(goListener);
            dialog.setEnterListener(enterListener);
            return dialog;
        }
    }
}
