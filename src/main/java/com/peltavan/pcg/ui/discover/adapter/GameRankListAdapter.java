/*
 * Fills one leaderboard row per GameRankBean.RanksBean with a medal image or rank number, the
 * player name, a round avatar, an HTML-formatted score and an optional reward. The adapter is
 * built through its @Inject constructor with the fixed list_item_game_rank layout. convert calls
 * getMedalIcon only for ranks 1 to 3, and it sets every view it touches in both branches, so
 * recycled rows carry nothing over.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import javax.inject.Inject;

public class GameRankListAdapter extends BaseQuickAdapter<GameRankBean.RanksBean, BaseViewHolder> {
    @Inject
    public GameRankListAdapter() {
        super(R.layout.list_item_game_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankBean.RanksBean item) {
        // 获取奖牌图标
        if (item.getRank() >= 1 && item.getRank() <= 3) {
            // Ranks 1 to 3 show iv_gold and hide tv_rank, higher ranks the reverse; both branches
            // set both views so a recycled row never keeps the other state.
            helper.getView(R.id.iv_gold).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            // Only ranks 1 to 3 reach this call, so getMedalIcon always returns one of its three
            // medal drawables here.
            helper.setImageResource(R.id.iv_gold, getMedalIcon(item.getRank()));
        } else {
            helper.getView(R.id.iv_gold).setVisibility(View.GONE);
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank, String.valueOf(item.getRank()));
        }

        helper.setText(R.id.tv_name, item.getName());
        // The same drawable is shown while the avatar loads and when the load fails, and
        // GlideRoundTransform, given 90, rounds the avatar.
        Glide.with(mContext).load(item.getHead())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideRoundTransform(mContext, 90))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // Html.fromHtml(String, int) exists only from API 24 (N), so older devices use the
        // one-argument form; a null score becomes an empty string before it is parsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.setText(R.id.tv_number, Html.fromHtml(StringUtils.nullToEmpty(item.getScore()), Html.FROM_HTML_MODE_LEGACY));//处理显示的值
        } else {
            helper.setText(R.id.tv_number, Html.fromHtml(StringUtils.nullToEmpty(item.getScore())));
        }


        // The reward views appear only when both the reward and its info are present; a null
        // reward name falls back to empty text.
        if ((item.getH5GameReward() != null) && (item.getH5GameReward().getInfo() != null)) {
            helper.setVisible(R.id.iv_reward, true);
            helper.setVisible(R.id.tv_reward, true);
            Glide.with(mContext).load(item.getH5GameReward().getInfo().getImg())
                    .into((ImageView) helper.getView(R.id.iv_reward));
            helper.setText(R.id.tv_reward, StringUtils.nullToEmpty(item.getH5GameReward().getInfo().getName()));
        } else {
            helper.setVisible(R.id.iv_reward, false);
            helper.setVisible(R.id.tv_reward, false);
        }
    }

    /**
     * 获取奖牌图标
     */
    public int getMedalIcon(int rank) {
        // Maps 1, 2 and 3 to the gold, silver and bronze drawables; any other rank is returned as
        // given.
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

}
