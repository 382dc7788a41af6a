/*
 * Renders home room cards: each RoomListBean fills a list_item_home row with its image, name,
 * price and a status label. A status of "1" shows as idle, and any other value shows as in game.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeListAdapter extends BaseQuickAdapter<HomeBean.RoomListBean, BaseViewHolder> {

    /**
     * The check calls equals on this constant, so a null room status falls into the in-game branch
     * instead of throwing.
     */
    private final String idleStatus = "1";

    public HomeListAdapter() {
        super(R.layout.list_item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.RoomListBean item) {
        // Placeholder and error use the same default image, so a room with a missing or failing
        // image URL still shows a picture.
        Glide.with(mContext)
                .load(item.getRoomImg())
                .asBitmap()
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The price text is the raw price followed by a fixed suffix, so a price of 5 shows as
        // "5币/次".
        helper.setText(R.id.tv_title, item.getRoomName())
                .setText(R.id.tv_price, item.getRoomPrice() + "币/次");
        // Rows are recycled, so both branches set the text and activated state of both views;
        // setting them in only one branch would leave a reused row showing the previous room's
        // status.
        if (idleStatus.equals(item.getRoomStatus())) {
            helper.setText(R.id.tv_status, "空闲中");
            helper.getView(R.id.tv_status).setActivated(false);
            helper.getView(R.id.tv_status_bg).setActivated(false);
        } else {
            helper.setText(R.id.tv_status, "游戏中");
            helper.getView(R.id.tv_status).setActivated(true);
            helper.getView(R.id.tv_status_bg).setActivated(true);
        }
    }
}
