package com.peltavan.pcg.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeCardAdapter extends BaseQuickAdapter<RechangeInfoBean.GradientListBean, BaseViewHolder> {
    /**
     * -1 means no card is selected. Both fields start there.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;

    public RechargeCardAdapter() {
        super(R.layout.list_item_recharge_card);
    }

    @Override
    protected void a(BaseViewHolder helper, RechangeInfoBean.GradientListBean item) {
        l.c(p).a(item.getCionImg()).j(R.mipmap.home_img_default).d(R.mipmap.home_img_default).a((ImageView) helper.e(R.id.iv_card));
        // Selection is matched by layout position, not by item. Inserting or removing rows changes
        // which card shows as selected.
        int position = helper.getLayoutPosition();
        boolean selected = selectedPosition == position;
        helper.e(R.id.rl_selected).setVisibility(selected ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(item.getLabelImg())) {
            helper.e(R.id.iv_label).setVisibility(View.VISIBLE);
            l.c(p).a(item.getLabelImg()).a((ImageView) helper.e(R.id.iv_label));
        } else {
            helper.e(R.id.iv_label).setVisibility(View.GONE);
        }
    }

    /**
     * The new and old rows are both refreshed, so at most one row shows rl_selected. Negative
     * positions are not refreshed, so passing -1 clears the selection. Example: selecting 2 and
     * then 5 rebinds row 5 and row 2.
     */
    public void setSelectedPosition(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        if (position >= 0) {
            notifyItemChanged(position);
        }
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
