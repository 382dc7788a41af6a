/*
 * Contract for a reward leaderboard: loadRankList takes a reward code and an int fromId, and the
 * view gets the user's own row apart from the ranked list.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.RankBean;

import java.util.List;

/**
 * @describe contract
 */
public interface RankContract {
    interface RankView extends BaseView {
        void hideLoading();

        void showToast(String err);

        void showSelfRank(RankBean.IsMeBean self);

        void showRanks(List<RankBean.FyListBean> ranks);
    }

    interface RankPresenter {
        void loadRankList(String rewardCode, int fromId);
    }
}
