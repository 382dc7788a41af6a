/*
 * Shows prize order records in a layout chosen by the caller, one MyPrizeBean.OrderListBean per
 * row. convert loads the product image, writes the name and time, and sets a capture status text
 * and an activated flag from the record's status.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyGameRecordListAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {
    /**
     * The layout comes from the caller and must contain iv_pic, tv_name, tv_date and
     * tv_capture_status.
     */
    public MyGameRecordListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean.OrderListBean item) {
        Glide.with(mContext)
                .load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getNewTimeStr()));

        // Only status 0 counts as failure. Any other value, such as 1 or 2, gets the success text
        // and an activated view.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_capture_status, "抓取失败");
            helper.getView(R.id.tv_capture_status).setActivated(false);
        } else {
            helper.setText(R.id.tv_capture_status, "抓取成功");
            helper.getView(R.id.tv_capture_status).setActivated(true);
        }
    }
}
