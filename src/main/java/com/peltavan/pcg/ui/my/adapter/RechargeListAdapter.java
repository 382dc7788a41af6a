/*
 * Renders recharge price tiers into list_item_recharge rows. Two flags set from outside steer
 * convert: discountMode picks the price shown and the coin text, and rechargeType, together with
 * each item's firstFlag, decides whether the first-recharge remark appears. The setters only store
 * a value, so rows already bound change only when they are bound again.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.SpanTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<RechangeInfoBean.GradientListBean, BaseViewHolder> {
    private boolean discountMode;
    private int rechargeType;

    public void setDiscountMode(boolean discountMode) {
        this.discountMode = discountMode;
    }

    public RechargeListAdapter() {
        super(R.layout.list_item_recharge);
    }

    public void setRechargeType(int type) {
        rechargeType = type;
    }

    public void setGradientList(List<RechangeInfoBean.GradientListBean> gradientList) {
        setNewData(gradientList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechangeInfoBean.GradientListBean item) {
        // The coin image is loaded as the background of the coin layout
        Glide.with(mContext)
                .load(item.getCionImg())
                .error(R.mipmap.recharge_default_bg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The callback puts the loaded drawable behind rl_coin as its background,
                        // because rl_coin is not an ImageView target.
                        helper.getView(R.id.rl_coin).setBackground(resource);
                    }
                });
        if (!TextUtils.isEmpty(item.getLabelImg())) {
            helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLabelImg()).into((ImageView) helper.getView(R.id.iv_label));
        } else {
            helper.getView(R.id.iv_label).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_recharge_money, discountMode ? "¥" + item.getNewPrice() : "¥" + item.getPrice());
        // The range 0 to 1 covers only the leading ¥, which gets a 12 dp value converted to
        // pixels.
        SpanTextUtils.setTextSizeSpan(helper.getView(R.id.tv_recharge_money), 0, 1, DensityUtils.dp2px(mContext, 12.0F));
        // With discountMode on, a tier with price 30 and new price 25 shows "¥25" above and the
        // prefixed original 30 below.
        helper.setText(R.id.tv_coin_text, discountMode ? "原价¥" + item.getPrice() : item.getCionText());

        double gameSum;
        // Both branches read the same amount, and the condition only decides whether
        // tv_first_recharge shows the remark.
        if (rechargeType == 1 && item.getFirstFlag() == 1) {
            gameSum = item.getAmount();
            helper.getView(R.id.tv_first_recharge).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_first_recharge, item.getRemark());
        } else {
            gameSum = item.getAmount();
            helper.getView(R.id.tv_first_recharge).setVisibility(View.GONE);
        }

        // The cast truncates toward zero, so an amount of 99.9 shows as 99 with the coin suffix.
        helper.setText(R.id.tv_game_coin, (int) gameSum + "币");
        // The description shows only for firstFlag 0, with null shown as empty text.
        if (item.getFirstFlag() == 0) {
            helper.getView(R.id.tv_game_coin_desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_game_coin_desc, item.getDesc() != null ? item.getDesc() : "");
        } else {
            helper.getView(R.id.tv_game_coin_desc).setVisibility(View.GONE);
        }
    }
}
