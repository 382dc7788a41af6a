/*
 * Contract between ColdPlayActivity and its presenter: loadGameModes takes a game id and answers
 * through showGameModes, hideLoading and showToast.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.GameModeBean;

import java.util.List;

/**
 * @describe Contract
 */
public interface GameModeContract {
    interface GameModeView extends BaseView {
        void hideLoading();

        void showToast(String err);

        void showGameModes(List<GameModeBean> gameModes);

    }

    interface GameModePresenter {
        void loadGameModes(String gameId);
    }
}
