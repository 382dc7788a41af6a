/*
 * loadRechargeRecords asks for one page of history. The view gets that page's records and the page
 * counters separately, or an error with its numeric code, and hideLoading ends the wait.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.BaseView;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;

import java.util.List;

/**
 * Paged recharge history (RechargeRecordPresenter).
 */
public interface RechargeRecordContract {

    interface View extends BaseView {
        void showRecords(List<RechargeRecordBean.ListBean> records);

        void showPages(int pages, int pageNum);

        void showError(String msg, int code);

        void hideLoading();
    }

    interface Presenter {
        void loadRechargeRecords(int pageNum, int pageSize);
    }
}
