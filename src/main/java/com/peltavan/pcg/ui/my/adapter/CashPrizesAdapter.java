/*
 * Binds MyPrizeBean.OrderListBean items to rows of a layout chosen by the caller. It fills the
 * image, name, properties, time, status and gift tag, and shows each item's selection in a
 * checkbox.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：现金/实物
 */

public class CashPrizesAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public CashPrizesAdapter(int layoutResId) {
        // The given layout must contain every view id used in convert, including cb_select.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPrizeBean.OrderListBean item) {

        // Indexes 0 to 2 fill size, material and filler; missing entries or a null list give empty
        // text.
        List<String> property = item.getProductProperty();
        Glide.with(mContext)
                .load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_commodity_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_size, property != null && property.size() > 0 ? property.get(0) : "")
                .setText(R.id.tv_material, property != null && property.size() > 1 ? property.get(1) : "")
                .setText(R.id.tv_filler, property != null && property.size() > 2 ? property.get(2) : "")
                .setText(R.id.tv_get_time, StringUtils.nullToEmpty(item.getNewTimeStr()));
        holder.setText(R.id.tv_convertible, StringUtils.nullToEmpty(item.getStatusStr()));

        holder.setVisible(R.id.tv_gift, item.isGiven());

        // The box only mirrors isSelected. No change listener is set here, so toggling it does not
        // update the item from this adapter.
        CheckBox checkBox = holder.getView(R.id.cb_select);
        checkBox.setChecked(item.isSelected());
    }
}
