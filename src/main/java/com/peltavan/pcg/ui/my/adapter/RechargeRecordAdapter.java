/*
 * Fills one row per recharge record through BaseQuickAdapter, which calls convert with a recycled
 * holder for each visible item. The three chained setText calls write the coin amount, the paid
 * price and the time text into the row's views.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：充值记录. The caller's layout must hold tv_status, tv_sum and tv_date.
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.ListBean, BaseViewHolder> {

    public RechargeRecordAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * An int amount that was never set reads 0, and string concatenation turns a null price into
     * the text "¥null".
     */
    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.ListBean item) {
        // Example: price "30" for 300 coins reads "充值300币" and "¥30".
        helper.setText(R.id.tv_status, "充值" + item.getAmount() + "币")
                .setText(R.id.tv_sum, "¥" + item.getPrice())
                .setText(R.id.tv_date, item.getCreateTimeStr());
    }
}
