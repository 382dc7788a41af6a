/*
 * One presenter serves three requests: a paged prize list filtered by an int status, a shipping
 * fee for the orders the user ticked, and the deposit income. The view has a separate callback for
 * each part of a prize-list answer (summary, rows, fee amount and paging). The fee answer arrives
 * through showShipFee and the income through showYuWa.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;

import java.util.List;

/**
 * The prize lists, shipping fee and deposit income (PrizePresenter).
 */
public interface MyPrizeContract {

    interface MyPrizeView extends BaseView {
        /**
         * Games played and caught, e.g. "12抓3中".
         */
        void showSummary(String summary);

        void showOrders(List<MyPrizeBean.OrderListBean> orders);

        void showFeeAmount(int feeAmount);

        void showPageInfo(int pages, int pageNum);

        void showShipFee(int shipFee);

        void showYuWa(YuWaBean yuWaBean);

        void showError(String message);

        /**
         * Ends the loading state after every request, failed or not.
         */
        void dismissLoading();
    }

    interface PrizeContract {
        void loadPrizeList(int status, int pageNum, int pageSize);

        void loadFee(List<MyPrizeBean.OrderListBean> checkedOrders);

        void loadYuWa();
    }
}
