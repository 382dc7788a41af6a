/*
 * loadRecords takes a page, a page size and a type string that picks which kind of record is
 * listed. The view receives the records and the page counters through separate callbacks.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import java.util.List;

/**
 * Paged coin, ice and fragment records (GameCoinRecordPresenter).
 */
public interface MyIceContract {

    interface GameCoinRecordView extends BaseView {
        /**
         * Sent for the first page only.
         */
        void showTotalCoin(String total);

        void showRecords(List<GameCoinBean.RecordListBean> records);

        void showPages(int pages, int pageNum);

        void showError(String message);

        void hideLoading();
    }

    interface GameCoinRecordContract {
        void loadRecords(int page, int pageSize, String type);
    }
}
