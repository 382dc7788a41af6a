/*
 * Binds deposited prize rows: image, name and time, two HTML-formatted lines, and a day counter
 * with a progress bar built from the item's pass and total values.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：寄存
 */

public class DepositAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {

    public DepositAdapter() {
        super(R.layout.list_item_deposit);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPrizeBean.OrderListBean item) {
        Glide.with(mContext)
                .load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_commodity_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_get_time, StringUtils.nullToEmpty(item.getNewTimeStr()));
        // The two-argument Html.fromHtml exists from API 24, and older devices use the
        // one-argument form. Flag 0 selects the legacy mode, so both paths render the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.setText(R.id.tv_size, Html.fromHtml(StringUtils.nullToEmpty(item.getYuWaBaoStr()), 0));
            holder.setText(R.id.tv_material, Html.fromHtml(StringUtils.nullToEmpty(item.getDuiHuanStr()), 0));
        } else {
            holder.setText(R.id.tv_size, Html.fromHtml(StringUtils.nullToEmpty(item.getYuWaBaoStr())));
            holder.setText(R.id.tv_material, Html.fromHtml(StringUtils.nullToEmpty(item.getDuiHuanStr())));
        }
        // With pass 3 and total 30 this reads "寄存天数 3/30". The max is set before the progress so
        // that a value above the old max is not clamped.
        holder.setText(R.id.tv_convertible, "寄存天数 " + item.getPass() + "/" + item.getTotal());
        holder.setMax(R.id.progress_bar, item.getTotal());
        holder.setProgress(R.id.progress_bar, item.getPass());
        holder.setVisible(R.id.tv_gift, item.isGiven());


    }
}
