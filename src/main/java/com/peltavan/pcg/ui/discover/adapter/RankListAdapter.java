/*
 * Binds RankBean.FyListBean entries into leaderboard rows: a medal or rank number from getRowno(),
 * the user name and round avatar, an optional reward image, an HTML-rendered count and the reward
 * name. The layout comes from the caller, so any layout passed in must hold every view id that
 * convert writes to.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankListAdapter extends BaseQuickAdapter<RankBean.FyListBean, BaseViewHolder> {

    public RankListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * 获取奖牌图标
     */
    public int getMedalIcon(int rank) {
        switch (rank) {
            case 1:
                return R.mipmap.gold_medal;
            case 2:
                return R.mipmap.silver_medal;
            case 3:
                return R.mipmap.bronze_medal;
            default:
                return rank;
        }
    }

    /**
     * Each visibility and text is set on every bind, so a recycled row does not keep the previous
     * item's medal, rank or reward.
     */
    @Override
    protected void convert(BaseViewHolder helper, RankBean.FyListBean item) {
        // 获取奖牌图标
        if (item.getRowno() <= 3) {
            helper.getView(R.id.iv_gold).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            // Any rowno up to 3 takes this branch; for 1, 2 and 3 getMedalIcon gives the gold,
            // silver and bronze drawables.
            helper.setImageResource(R.id.iv_gold, getMedalIcon(item.getRowno()));
        } else {
            helper.getView(R.id.iv_gold).setVisibility(View.GONE);
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank, String.valueOf(item.getRowno()));
        }

        helper.setText(R.id.tv_name, item.getUserName());
        Glide.with(mContext).load(item.getUserImg())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideRoundTransform(mContext, 90))
                .into((ImageView) helper.getView(R.id.iv_pic));


        // When StringUtils.isEmpty reports the image path empty, iv_reward is hidden and nothing
        // is loaded; tv_reward below is filled either way.
        if (StringUtils.isEmpty(item.getImg())) {
            helper.setVisible(R.id.iv_reward, false);
        } else {
            helper.setVisible(R.id.iv_reward, true);
            Glide.with(mContext).load(item.getImg())
                    .into((ImageView) helper.getView(R.id.iv_reward));
        }
        // This uses the same API 24 split as the score in GameRankListAdapter, since the flag form
        // of fromHtml exists only from N; a null count is parsed as empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.setText(R.id.tv_number, Html.fromHtml(StringUtils.nullToEmpty(item.getCountNum()), Html.FROM_HTML_MODE_LEGACY));//处理显示的值
        } else {
            helper.setText(R.id.tv_number, Html.fromHtml(StringUtils.nullToEmpty(item.getCountNum())));
        }
        helper.setText(R.id.tv_reward, StringUtils.nullToEmpty(item.getName()));


    }


}
