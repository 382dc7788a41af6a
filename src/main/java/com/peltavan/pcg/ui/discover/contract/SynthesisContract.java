/*
 * Contract for the synthesis screen: the presenter loads games and prizes separately, and each
 * list is delivered to its own view method. stopRefreshing, showMessage and showError end a
 * refresh and report results.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.discover.bean.GameBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;

import java.util.List;

/**
 * @describe Contract
 */
public interface SynthesisContract {
    interface SynthesisView extends BaseView {
        void stopRefreshing();

        void showMessage(String msg);

        void showGames(List<GameBean> games);

        void showPrizes(List<SyntheticPrizeBean> prizes);

        void showError(String err);

        /**
         * A tapped prize card, with the background it was shown on.
         */
        void onPrizeItemClick(SyntheticPrizeBean bean, int imageBackgroundId);
    }

    /**
     * The two loads are independent, and neither takes arguments.
     */
    interface SynthesisPresenter {
        void loadGames();

        void loadPrizes();
    }
}
