/*
 * Feeds a list of RoomUserBean into BaseQuickAdapter rows built from list_item_audience and uses
 * Glide to draw each user's head picture as a circle. setData replaces the whole list at once, and
 * convert runs for every row as it is bound.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The room's audience strip: one round avatar per watching user.
 */
public class AudienceListAdapter extends BaseQuickAdapter<RoomUserBean, BaseViewHolder> {

    public AudienceListAdapter() {
        super(R.layout.list_item_audience);
    }

    public void setData(List<RoomUserBean> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserBean item) {
        // The default avatar appears both while the image loads and when the url fails or is null,
        // so no row is left without a picture.
        Glide.with(mContext)
                .load(item.getHeadPic())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
