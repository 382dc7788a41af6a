/*
 * Shows recharge cards in list_item_recharge_card rows and tracks one selected card by its list
 * position. convert loads the card image and label, and shows rl_selected only on the row whose
 * layout position equals selectedPosition. setSelectedPosition redraws both the newly selected and
 * the previously selected rows, so the marker moves.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeCardAdapter extends BaseQuickAdapter<RechangeInfoBean.GradientListBean, BaseViewHolder> {
    /**
     * -1 stands for no selection.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;

    public RechargeCardAdapter() {
        super(R.layout.list_item_recharge_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechangeInfoBean.GradientListBean item) {
        Glide.with(mContext).load(item.getCionImg()).error(R.mipmap.home_img_default).placeholder(R.mipmap.home_img_default).into((ImageView) helper.getView(R.id.iv_card));
        int position = helper.getLayoutPosition();
        boolean selected = selectedPosition == position;
        helper.getView(R.id.rl_selected).setVisibility(selected ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(item.getLabelImg())) {
            helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLabelImg()).into((ImageView) helper.getView(R.id.iv_label));
        } else {
            helper.getView(R.id.iv_label).setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        // Moving the selection from 2 to 5 stores 2 as the previous position and then notifies
        // rows 5 and 2, so row 2 rebinds with rl_selected gone. A position of -1 skips its
        // notification.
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

    public void setCardList(List<RechangeInfoBean.GradientListBean> cardList) {
        // selectedPosition is not reset here, so after new data it still marks the same index.
        setNewData(cardList);
    }
}
