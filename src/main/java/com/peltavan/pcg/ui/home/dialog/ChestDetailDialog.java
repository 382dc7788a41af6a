/*
 * Shows a dialog anchored to the bottom of the screen that describes one chest: its title image,
 * its coin and fragment reward ranges, and an action button. The button's label, layout and click
 * result depend on the chest status and the unlocked flag. The Builder packs the chest bean, the
 * flag, the list position and cancelability into the fragment arguments. onCreateView reads them
 * back and calls bindBoxInfo, which fills the views and, for status 1, starts a countdown and a
 * spinning clock. A tap on the button reports to the ChestDialogListener by the same status rules
 * and then dismisses, and onDestroyView stops the countdown subscription and the animation.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.RoundAngleLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChestDetailDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_img)
    ImageView ivTitleImg;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_gold_number)
    TextView tvGoldNumber;
    @BindView(R.id.iv_fragment)
    ImageView ivFragment;
    @BindView(R.id.tv_fragment)
    TextView tvFragment;
    @BindView(R.id.tv_fragment_number)
    TextView tvFragmentNumber;
    @BindView(R.id.iv_dice)
    ImageView ivDice;
    @BindView(R.id.iv_down_icon)
    ImageView ivDownIcon;
    @BindView(R.id.tv_dice)
    TextView tvDice;
    @BindView(R.id.tv_count_hint)
    TextView tvCountHint;
    @BindView(R.id.tv_unlocked_count)
    TextView tvUnlockedCount;
    @BindView(R.id.ll_count_down)
    RoundAngleLayout llCountDown;
    @BindView(R.id.iv_chest_clock)
    ImageView ivChestClock;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_open_amount)
    TextView tvOpenAmount;
    @BindView(R.id.tv_unlocked_hint)
    TextView tvUnlockedHint;
    @BindView(R.id.rl_unlock)
    RoundAngleLayout rlUnlock;
    @BindView(R.id.rl_unlock_layout)
    RoundAngleLayout rlUnlockLayout;
    @BindView(R.id.rl_unlock_time)
    RelativeLayout rlUnlockTime;
    /**
     * Receives the button outcome and the end of the countdown; it may be null, in which case a
     * tap only dismisses and the countdown's end goes unreported.
     */
    private ChestDialogListener listener;

    /**
     * Chest being shown; it is set from the arguments, replaced by each bindBoxInfo call, and read
     * again by the click handler to pick the callback.
     */
    private BoxListBean boxListBean;
    /**
     * Index of the chest in its row, used only to shift the pointer icon: 0 shifts it left, 2
     * shifts it right, and any other value leaves it centred.
     */
    private int position;
    /**
     * Price copied from the bean in bindBoxInfo and passed unchanged to onUnlockByCoin.
     */
    private double countdownMoney;
    /**
     * Read from the arguments; together with status 0 it chooses between the open-now branch and
     * the unlock-by-time branch, both in the layout and on click.
     */
    private boolean unlocked;

    /**
     * Handle for the running countdown, kept so that a restart or onDestroyView can dispose it; it
     * stays null until status 1 starts one.
     */
    private Disposable countdownDisposable;

    public void setListener(ChestDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host implements; the first three come from the button tap, one per status
     * branch, and onCountdownFinished comes from the countdown reaching zero.
     */
    public interface ChestDialogListener {
        void onUnlockByCoin(ChestDetailDialog dialog, int id, double price);

        void onUnlockByTime(ChestDetailDialog dialog, int id);

        void onOpen(ChestDetailDialog dialog, int id);

        void onCountdownFinished();
    }

    /**
     * Private so that instances come only from Builder.build, which also attaches the arguments
     * that onCreateView and onStart expect.
     */
    private static ChestDetailDialog newInstance() {
        return new ChestDetailDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature is requested here, before the dialog installs the returned content
        // view, because Android refuses window features requested after content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;

        View contentView = inflater.inflate(R.layout.dialog_chest_detail, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // These keys must match the ones Builder.build writes; a missing unlocked or position key
        // reads as false or 0.
        boxListBean = (BoxListBean) getArguments().getSerializable("mBoxListBean");
        unlocked = getArguments().getBoolean("unlocked");
        position = getArguments().getInt("position");
        bindBoxInfo(boxListBean);

        return contentView;
    }

    /**
     * Fills every view from the bean and may be called again to refresh the dialog; a null bean
     * leaves the views untouched. The status branch reads the unlocked field, not the bean, so
     * that field must already be set. A status other than 0, 1 or 2 leaves the button as the
     * layout defines it, and a box type outside 1 to 4 leaves the title and image unchanged.
     */
    public void bindBoxInfo(BoxListBean boxListBean) {
        this.boxListBean = boxListBean;
        if (boxListBean != null) {
            countdownMoney = boxListBean.getCountdownMoney();
            switch (boxListBean.getBoxType()) {
                case 1:
                    tvTitle.setText("木质宝箱");
                    ivTitleImg.setImageResource(R.mipmap.big_chest_wood);
                    break;
                case 2:
                    tvTitle.setText("炫银宝箱");
                    ivTitleImg.setImageResource(R.mipmap.chest_silver_big);
                    break;
                case 3:
                    tvTitle.setText("黄金宝箱");
                    ivTitleImg.setImageResource(R.mipmap.big_chest_gold);
                    break;
                case 4:
                    tvTitle.setText("史诗宝箱");
                    ivTitleImg.setImageResource(R.mipmap.big_chest_epic);
                    break;
            }

            // Status 0 with unlocked set: shows the unlocked hint and an open-now label with the
            // money description, and hides the countdown row; a tap goes to onUnlockByCoin.
            if (boxListBean.getStatus() == 0 && unlocked) { //已经解锁
                rlUnlockLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_f0));
                tvUnlockedHint.setVisibility(View.VISIBLE);
                tvOpen.setText("立即打开");
                tvOpenAmount.setText(boxListBean.getCountdownMoneyDesc());
                rlUnlockTime.setVisibility(View.GONE);
                tvCountHint.setVisibility(View.GONE);
            } else if (boxListBean.getStatus() == 0 && !unlocked) { //可以解锁 取未解锁的状态
                rlUnlockLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_f0));
                // Status 0 without unlocked: the button is laid out again at 54dp high, centred in
                // its parent, and shows the unlock time description; a tap goes to onUnlockByTime.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(getContext(), 54.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlUnlock.setLayoutParams(params);
                tvUnlockedHint.setVisibility(View.GONE);
                tvOpen.setText("解锁时间");
                tvOpenAmount.setText(boxListBean.getCountdownTimeDesc());
                rlUnlockTime.setVisibility(View.GONE);
                tvCountHint.setVisibility(View.GONE);
            } else if (boxListBean.getStatus() == 1) {  //直接点击去购买
                // Status 1: the shadow background, the countdown row and the count hint become
                // visible, and the remaining time starts ticking; a tap goes to onUnlockByCoin.
                rlUnlockLayout.setBackgroundResource(R.drawable.shape_global_blak_shadow_bg);
                tvUnlockedHint.setVisibility(View.GONE);
                tvOpen.setText("立即打开");
                rlUnlockTime.setVisibility(View.VISIBLE);
                tvCountHint.setVisibility(View.VISIBLE);
                tvOpenAmount.setText(boxListBean.getCountdownMoneyDesc());
                // Shows the full time at once. Ticks update this label on minute boundaries, then each
                // second under a minute.
                tvUnlockedCount.setText(formatTime(boxListBean.getCountdownTimes()));
                // startCountdown cancels any earlier subscription first, so a repeated bindBoxInfo
                // restarts the countdown instead of running two at once.
                startCountdown(boxListBean.getCountdownTimes());
                startClockAnimation();
            } else if (boxListBean.getStatus() == 2) {
                rlUnlockLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_f0));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(getContext(), 54.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlUnlock.setLayoutParams(params);

                RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                amountParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                tvOpenAmount.setLayoutParams(amountParams);

                tvUnlockedHint.setVisibility(View.GONE);
                tvOpen.setVisibility(View.GONE);
                tvOpenAmount.setText("立即打开");
                rlUnlockTime.setVisibility(View.GONE);
                tvCountHint.setVisibility(View.GONE);
            }

            // Ranges are shown as min-max from the bean; for example, a minimum of 10 and a
            // maximum of 50 become 10-50.
            tvGoldNumber.setText(boxListBean.getCoinMin() + "-" + boxListBean.getCoinMax());
            tvFragmentNumber.setText(boxListBean.getPieceMin() + "-" + boxListBean.getPieceMax());
            tvDice.setText(boxListBean.getDesc());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // On a 1080 px screen the sixth is 180, so position 0 gets a 720 px right margin and
            // position 2 a 720 px left margin, which pushes the centred icon toward the left or
            // right chest.
            int sixthOfScreenWidth = DensityUtils.getScreenWidth() / 6;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            switch (position) {
                case 0:
                    layoutParams.rightMargin = sixthOfScreenWidth * 4;
                    break;
                case 2:
                    layoutParams.leftMargin = sixthOfScreenWidth * 4;
                    break;
            }
            ivDownIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs the rotate animation on the clock icon with a linear interpolator so the spin keeps a
     * constant speed.
     */
    private void startClockAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (rotateAnimation != null) {
            ivChestClock.startAnimation(rotateAnimation);
        }
    }

    /**
     * Public so that a host can stop the spin; it does nothing when the view is unbound or no
     * animation is set, so repeat calls have no effect.
     */
    public void stopClockAnimation() {
        if (ivChestClock != null && ivChestClock.getAnimation() != null) {
            ivChestClock.clearAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable defaults to true when the key is absent, which matches the Builder default.
        boolean canCancel = getArguments().getBoolean("isCancel", true);
        getDialog().setCancelable(canCancel);

        // The transparent background lets the layout's own shape show. The window spans the full
        // width and sits at the bottom, lifted by 185dp, because with bottom gravity y is an
        // offset up from the bottom edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.y = DensityUtils.dp2px(getContext(), 185.0F);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks and the animation before the view is destroyed, so no later tick writes
        // into the count label.
        cancelCountdown();
        stopClockAnimation();
        super.onDestroyView();
    }

    /**
     * The status tests mirror bindBoxInfo, so each visible label leads to its matching callback.
     * The dialog is dismissed after any tap, even with no listener or an unmatched status.
     */
    @OnClick({R.id.rl_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_unlock:
                if (listener != null) {
                    if (boxListBean.getStatus() == 0 && unlocked) {  //已经解锁
                        listener.onUnlockByCoin(ChestDetailDialog.this, boxListBean.getId(), countdownMoney);
                        BuriedPointTracker.getInstance().onEvent("e_Bbox_ClickUnlock", boxListBean.getId());
                    } else if (boxListBean.getStatus() == 0 && !unlocked) { //可以解锁 取未解锁的状态
                        BuriedPointTracker.getInstance().onEvent("e_Bbox_ClickUnlock", boxListBean.getId());
                        listener.onUnlockByTime(ChestDetailDialog.this, boxListBean.getId());
                    } else if (boxListBean.getStatus() == 1) {  //直接点击去购买
                        listener.onUnlockByCoin(ChestDetailDialog.this, boxListBean.getId(), countdownMoney);
                        BuriedPointTracker.getInstance().onEvent("e_Bbox_ClickUnlock", boxListBean.getId());
                    } else if (boxListBean.getStatus() == 2) {
                        BuriedPointTracker.getInstance().onEvent("e_Bbox_Open", boxListBean.getId());
                        listener.onOpen(ChestDetailDialog.this, boxListBean.getId());
                    }
                }
                break;
        }

        dismiss();
    }

    /**
     * Disposes only a live subscription; it does nothing when none was started or the last one has
     * already ended.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Starts a countdown of the given number of seconds through CountDownUtils; a value of zero or
     * less starts nothing and leaves the label as bindBoxInfo set it. Each tick hands the consumer
     * a Long, which it formats into the label.
     */
    private void startCountdown(int countdown) {
        cancelCountdown();
        if (countdown > 0) {
            tvUnlockedCount.setText(formatTime(countdown));
            countdownDisposable = CountDownUtils.countDown(countdown, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    Log.e("ChestDetailDialog", "" + aLong);
                    // For example, with aLong at 119 the test (119+1)%60 passes, and the label
                    // shows the minutes-only form with 01, because formatTime drops the 59
                    // leftover seconds.
                    if ((aLong + 1) % 60 == 0) {    //每分钟刷新一下
                        Log.e("ChestDetailDialog", "刷新");
                        tvUnlockedCount.setText(formatTime(aLong));
                    }
                    // Under a minute, the label shows the seconds left at every tick.
                    if (aLong < 60) {  //少于一分钟 提示用户
                        tvUnlockedCount.setText(formatTime(aLong));
                    }
                    // onCountdownFinished fires on any tick whose value is 0 or less, and only
                    // when a listener is set.
                    if (aLong <= 0 && listener != null) {
                        listener.onCountdownFinished();
                    }
                }
            });
        }
    }

    /**
     * Formats seconds into the largest non-zero units with two-digit padding and drops finer
     * units. For example, 3725 gives hours 01 and minutes 02, both 3600 and 3659 give hours 01
     * only, 125 gives minutes 02, and 45 or 0 give seconds 45 or 00.
     */
    public static String formatTime(long second) {
        String theTime = null;
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;

        if (hours > 0 && minutes > 0) {
            theTime = String.format("%02d", hours) + "小时" + String.format("%02d", minutes) + "分钟";
        } else if (hours > 0 && minutes == 0) {
            theTime = String.format("%02d", hours) + "小时";
        } else if (hours <= 0 && minutes > 0) {
            theTime = String.format("%02d", minutes) + "分钟";
        } else {
            theTime = String.format("%02d", seconds) + "秒";
        }

        return theTime;
    }

    /**
     * Collects the dialog's inputs; build must be used so that the arguments bundle holds every
     * key that onCreateView and onStart read.
     */
    public static class Builder extends DialogBuilder {

        private BoxListBean boxListBean;
        // Cancelable unless setCancelable(false), as onStart reads a missing key.
        private boolean cancelable = true;
        private ChestDialogListener listener;
        private boolean unlocked;
        private int position;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
            return this;
        }

        public Builder setBoxListBean(BoxListBean boxListBean) {
            this.boxListBean = boxListBean;
            return this;
        }

        public Builder setListener(ChestDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public BaseDialogFragment build() {
            // The bean goes in as a Serializable and is read back with getSerializable; the
            // listener is not put in the bundle but is set on the instance directly.
            ChestDetailDialog dialog = ChestDetailDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBoxListBean", boxListBean);
            bundle.putBoolean("unlocked", unlocked);
            bundle.putInt("position", position);
            bundle.putBoolean("isCancel", cancelable);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            return dialog;
        }
    }
}
