/*
 * loadPrizeDetail takes the int gameOrderId of a prize row and answers with a PrizeDetailBean or
 * an error message; no loading callback is declared.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;

/**
 * One prize's detail (PrizeDetailPresenter).
 */
public interface MyPrizeDetailsContract {

    interface MyPrizeDetailsView extends BaseView {
        void showPrizeDetail(PrizeDetailBean detail);

        void showError(String message);
    }

    interface PrizeDetailContractPresenter {
        void loadPrizeDetail(int gameOrderId);
    }
}
