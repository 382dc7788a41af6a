/*
 * Binds RoomRecordBean items into list_item_game_record rows. Glide loads a round avatar, and the
 * name, the time and a fixed label are set on the holder's views. Each row reads only its own
 * item, so rows can be rebound in any order.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Recent catches in a room: the catcher's avatar, name and time. Only rows with a video show the
 * "观看视频" mark, the ones a tap plays.
 */
public class GameRecordListAdapter extends BaseQuickAdapter<RoomRecordBean, BaseViewHolder> {

    public GameRecordListAdapter() {
        super(R.layout.list_item_game_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRecordBean item) {
        Glide.with(mContext)
                .load(item.getHeadPic())
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The label text is always set and only its visibility depends on the item. An empty or
        // null video url hides it; for example, a record whose videoUrl is "" shows no label.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_date, item.getCreateTimeStr())
                .setText(R.id.tv_capture_status, "观看视频")
                .setVisible(R.id.tv_capture_status, !TextUtils.isEmpty(item.getVideoUrl()));
    }
}
