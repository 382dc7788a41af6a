/*
 * Contract for a per-mode leaderboard: loadRanks takes a game id and a mode id, and the view gets
 * the user's own entry apart from the ranked list.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;

import java.util.List;

/**
 * @describe Contract
 */
public interface GameRankContract {
    interface GameRankView extends BaseView {
        void hideLoading();

        void showToast(String err);

        void showSelfRank(GameRankBean.SelfBean self);

        void showRanks(List<GameRankBean.RanksBean> ranks);
    }

    interface GameRankPresenter {
        void loadRanks(String gameId, String gameModeId);
    }
}
