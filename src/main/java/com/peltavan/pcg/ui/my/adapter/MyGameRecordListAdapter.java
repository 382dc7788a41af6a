package com.peltavan.pcg.ui.my.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyGameRecordListAdapter extends BaseQuickAdapter<MyPrizeBean.OrderListBean, BaseViewHolder> {
    public MyGameRecordListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(BaseViewHolder helper, MyPrizeBean.OrderListBean item) {
        l.c(p)
                .a(item.getProductImg())
                .d(R.mipmap.home_img_default)
                .j(R.mipmap.home_img_default)
                .a((ImageView) helper.e(R.id.iv_pic));
        helper.a(R.id.tv_name, StringUtils.nullToEmpty(item.getProductName()))
                .a(R.id.tv_date, StringUtils.nullToEmpty(item.getNewTimeStr()));

        // Only status 0 counts as a failed capture. Every other value, including unexpected ones,
        // shows the success text with the activated state.
        if (item.getStatus() == 0) {
            helper.a(R.id.tv_capture_status, "抓取失败");
            helper.e(R.id.tv_capture_status).setActivated(false);
        } else {
            helper.a(R.id.tv_capture_status, "抓取成功");
            helper.e(R.id.tv_capture_status).setActivated(true);
        }
    }
}
