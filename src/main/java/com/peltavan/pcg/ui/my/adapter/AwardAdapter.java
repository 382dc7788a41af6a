/*
 * Binds each MyPrizeBean.OrderListBean to a list_item_award row. It loads the product image, then
 * fills the name, up to three property strings and the time. It shows the status text and gift
 * tag, and styles the status view by status code.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：待领取奖品
 */

public class AwardAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {
    public AwardAdapter() {
        super(R.layout.list_item_award);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPrizeBean.OrderListBean item) {
        // Property entries 0, 1 and 2 go to size, material and filler. A null list or one with
        // fewer entries leaves the missing fields empty; for example, two entries leave tv_filler
        // blank.
        List<String> property = item.getProductProperty();
        // The default image shows while the picture loads and also when the load fails.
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

        // The gift tag is shown only for items marked as given.
        holder.setVisible(R.id.tv_gift, item.isGiven());

        // Status 2 greys the status text, 3 colors it blue and 4 gives it a shadow background; any
        // other code gets no extra styling here.
        if (item.getStatus() == 2) {
            holder.setTextColor(R.id.tv_convertible, ContextCompat.getColor(mContext, R.color.black_6));
        } else if (item.getStatus() == 3) {
            holder.setTextColor(R.id.tv_convertible, ContextCompat.getColor(mContext, R.color.blue_status));
        } else if (item.getStatus() == 4) {
            holder.setBackgroundRes(R.id.tv_convertible, R.drawable.shape_global_shadow_bg);
        }
    }
}
