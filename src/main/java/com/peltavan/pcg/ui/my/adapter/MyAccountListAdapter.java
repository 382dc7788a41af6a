/*
 * Turns GameCoinBean.RecordListBean account records into rows with a description, a date and a
 * signed coin amount. A chain of equality tests on the record type picks the sign and whether the
 * description and amount views are enabled. Types 1, 7, 17, 19 and 20 are shown with "-", and
 * types 2 to 6, 8 to 16, 18 and 21 to 24 with "+". A zero amount is finally shown as a bare "0".
 */
package com.peltavan.pcg.ui.my.adapter;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:我的帐户账户适配器
 */

public class MyAccountListAdapter extends BaseQuickAdapter<GameCoinBean.RecordListBean, BaseViewHolder> {

    /**
     * Uses list_item_acount for every record; no injection constructor is declared, so callers
     * create it directly.
     */
    public MyAccountListAdapter() {
        super(R.layout.list_item_acount);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCoinBean.RecordListBean bean) {
        // A null description or date is shown as empty text.
        holder.setText(R.id.tv_status, StringUtils.nullToEmpty(bean.getRecordDesc()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(bean.getCreateTimeStr()));
        // The record type decides the sign of the amount and whether the row is shown enabled
        if (bean.getType() == 1) {
            // The sign is prepended to the amount's string form, so an amount of 50 reads "-"
            // before 50, with both views disabled.
            holder.setText(R.id.tv_sum, "-" + bean.getCoinAmount());
            // Both views are disabled together, keeping description and amount in step.
            holder.getView(R.id.tv_status).setEnabled(false);
            holder.getView(R.id.tv_sum).setEnabled(false);
        } else if (bean.getType() == 2) {
            // From here through type 6 every branch gives the same result: "+" and both views
            // enabled.
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 3) {
            // Types 3 to 6 give exactly the same output as type 2; the branches differ only in the
            // number tested.
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);

        } else if (bean.getType() == 4) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 5) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 6) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 7) {
            // Type 7 is the one "-" type that keeps both views enabled.
            holder.setText(R.id.tv_sum, "-" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 8) {
            // Types 8 to 16 repeat the "+" branch unchanged.
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 9) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 10) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 11) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 12) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 13) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 14) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 15) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 16) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 17) {
            // Types 17, 19 and 20 repeat type 1: a "-" sign with both views disabled.
            holder.setText(R.id.tv_sum, "-" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(false);
            holder.getView(R.id.tv_sum).setEnabled(false);
        } else if (bean.getType() == 18) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);
        } else if (bean.getType() == 19) {
            holder.setText(R.id.tv_sum, "-" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(false);
            holder.getView(R.id.tv_sum).setEnabled(false);

        } else if (bean.getType() == 20) {
            holder.setText(R.id.tv_sum, "-" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(false);
            holder.getView(R.id.tv_sum).setEnabled(false);

        } else if (bean.getType() == 21) {
            // Types 21 to 24 give the same output as type 2.
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);

        } else if (bean.getType() == 22) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);

        } else if (bean.getType() == 23) {
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);

        } else if (bean.getType() == 24) {
            // Type 24 is the last one matched. Any other type, such as 0 or 25, leaves the tv_sum
            // text and the enabled state untouched here.
            holder.setText(R.id.tv_sum, "+" + bean.getCoinAmount());
            holder.getView(R.id.tv_status).setEnabled(true);
            holder.getView(R.id.tv_sum).setEnabled(true);

        }


        // Runs after the chain, so it overrides any sign. A type 1 record with a zero amount would
        // read "-" before the zero and shows plain "0" instead; an unmatched type with a zero
        // amount also gets "0".
        if (bean.getCoinAmount() == 0) {
            holder.setText(R.id.tv_sum, "0");
        }
    }
}
