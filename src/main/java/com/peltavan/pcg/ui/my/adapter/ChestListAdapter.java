/*
 * Renders BoxListBean rows whose layout depends on status. Status 1 shows a live countdown with a
 * spinning clock, 2 shows the open label, 0 shows either the unlock button or the unlocked text,
 * and any other status hides the chest. Binding a status-1 row stores its holder in currentHolder,
 * which updateUnlockedCount and stopClockAnimation then act on from outside; those calls do
 * nothing until such a row is bound. The unlocked flag is read only while binding, so it should be
 * set before the list is bound or refreshed.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class ChestListAdapter extends BaseQuickAdapter<BoxListBean, BaseViewHolder> {

    /**
     * Holder of the last status-1 row bound. It is assigned only in convert and never cleared
     * here, so with several status-1 rows only the last one bound receives updates.
     */
    private BaseViewHolder currentHolder;
    /**
     * Chooses between the unlock button and the unlocked text for status-0 rows.
     */
    private boolean unlocked;


    /**
     * 更新开箱倒计时
     */
    public void updateUnlockedCount(int countdownTimes) {
        // Does nothing while no status-1 row has been bound.
        if (currentHolder != null) {
            currentHolder.setText(R.id.tv_unlocked_count, formatCountdown(countdownTimes));
        }
    }

    /**
     * 设置解锁按钮是否可用
     */
    public void setUnlocked(boolean unlocked) {
        // Takes effect only for rows bound after the call; rows already shown change once they are
        // rebound.
        this.unlocked = unlocked;
    }


    @Inject
    public ChestListAdapter() {
        super(R.layout.list_item_main_chest);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoxListBean item) {
        switch (item.getStatus()) {
            case 1:
                // Remembered so that later countdown updates and animation stops reach this row.
                currentHolder = holder;
                holder.setBackgroundRes(R.id.rl_layout, R.drawable.shape_chest_bg);
                holder.setVisible(R.id.ll_count_down, true);
                holder.setText(R.id.tv_unlocked_count, formatCountdown(item.getCountdownTimes()));
                holder.setVisible(R.id.iv_chest_clock, true);
                startClockAnimation(holder);
                holder.setVisible(R.id.iv_chest, true);
                holder.setVisible(R.id.tv_unlocked, false);
                holder.setVisible(R.id.btn_chest_unlock, false);
                holder.setVisible(R.id.tv_unlocked_time, false);
                holder.setVisible(R.id.tv_open, false);
                setBoxImage(holder, R.id.iv_chest, item.getBoxType());
                break;
            case 2:
                holder.setBackgroundRes(R.id.rl_layout, R.drawable.shape_chest_success_bg);
                holder.setVisible(R.id.ll_count_down, false);
                holder.setVisible(R.id.iv_chest_clock, false);
                holder.setVisible(R.id.iv_chest, true);
                holder.setVisible(R.id.tv_unlocked, false);
                holder.setVisible(R.id.btn_chest_unlock, false);
                holder.setVisible(R.id.tv_unlocked_time, false);
                holder.setVisible(R.id.tv_open, true);
                setBoxImage(holder, R.id.iv_chest, item.getBoxType());
                break;
            case 0:
                holder.setBackgroundColor(R.id.rl_layout, ContextCompat.getColor(mContext, R.color.chest_violet));
                holder.setVisible(R.id.ll_count_down, false);
                holder.setVisible(R.id.iv_chest_clock, false);
                holder.setVisible(R.id.iv_chest, true);
                // Exactly one of these two shows: true shows tv_unlocked, false shows the button.
                holder.setVisible(R.id.tv_unlocked, unlocked);
                holder.setVisible(R.id.btn_chest_unlock, !unlocked);
                holder.setVisible(R.id.tv_unlocked_time, true);
                holder.setVisible(R.id.tv_open, false);
                holder.setText(R.id.tv_unlocked_time, item.getCountdownTimeDesc());
                setBoxImage(holder, R.id.iv_chest, item.getBoxType());
                break;
            default:
                // Unknown statuses hide every part of the row and set no box image.
                holder.setBackgroundColor(R.id.rl_layout, ContextCompat.getColor(mContext, R.color.chest_lavender));
                holder.setVisible(R.id.ll_count_down, false);
                holder.setVisible(R.id.iv_chest_clock, false);
                holder.setVisible(R.id.iv_chest, false);
                holder.setVisible(R.id.tv_unlocked, false);
                holder.setVisible(R.id.btn_chest_unlock, false);
                holder.setVisible(R.id.tv_unlocked_time, false);
                holder.setVisible(R.id.tv_open, false);
                break;
        }
    }

    /**
     * Box types 1 to 4 pick an image; any other value sets nothing, leaving the view's existing
     * image in place.
     */
    private void setBoxImage(BaseViewHolder holder, int viewId, int boxType) {
        switch (boxType) {
            case 1:
                holder.setImageResource(viewId, R.mipmap.chest_wood);
                break;
            case 2:
                holder.setImageResource(viewId, R.mipmap.chest_silver_small);
                break;
            case 3:
                holder.setImageResource(viewId, R.mipmap.chest_gold);
                break;
            case 4:
                holder.setImageResource(viewId, R.mipmap.chest_epic);
                break;
        }
    }

    /**
     * 开箱计时
     *
     * @param seconds 秒
     */
    public String formatCountdown(long seconds) {
        // Splits seconds into whole hours and leftover minutes, and drops the seconds unless the
        // total is under a minute. For example, 3725 gives hour 1 and minute 62 - 60 = 2, so
        // "01小时02分钟"; 3600 gives "01小时"; 125 gives "02分钟"; 45 gives "45秒".
        long secondsPerHour = 60 * 60;
        long hour = seconds / secondsPerHour;
        long minute = seconds / 60 - hour * 60;
        if (hour > 0 && minute > 0) {
            return String.format("%02d", hour) + "小时" + String.format("%02d", minute) + "分钟";
        } else if (hour > 0 && minute == 0) {
            return String.format("%02d", hour) + "小时";
        } else if (hour <= 0 && minute > 0) {
            return String.format("%02d", minute) + "分钟";
        } else {
            return String.format("%02d", seconds - hour * 60 * 60 - minute * 60) + "秒";
        }
    }


    /**
     * Starts the rotation from anim_round_rotate on the clock view; the linear interpolator keeps
     * the turning speed constant.
     */
    private void startClockAnimation(BaseViewHolder holder) {
        //载入动画效果
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
        //设置插值器
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            //开始执行动画效果
            holder.getView(R.id.iv_chest_clock).startAnimation(animation);
        }
    }

    public void stopClockAnimation() {
        // Clears the clock animation of the remembered holder only, and only if that view exists
        // and still has an animation.
        if (currentHolder != null && currentHolder.getView(R.id.iv_chest_clock) != null &&
                currentHolder.getView(R.id.iv_chest_clock).getAnimation() != null) {
            currentHolder.getView(R.id.iv_chest_clock).clearAnimation();
        }
    }

}
