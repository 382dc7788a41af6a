/*
 * Pairs a view that reports the outcome and ends loading with a contract whose exchange call takes
 * both the order ids and the count as strings.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;

/**
 * Exchanging prizes for game coins (ExchangePresenter).
 */
public interface ExchangeMvp {

    interface ExchangeView extends BaseView {
        void showExchangeSuccess(String msg);

        void showExchangeError(String msg);

        void hideLoading();
    }

    interface ExchangeContract {
        void exchange(String orderIds, String count);
    }
}
