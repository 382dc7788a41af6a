/*
 * Binds GivenBean rows for gifted items. It shows the image, name, up to three properties and the
 * gift time, and marks each row as claimed or not from its given status.
 */
package com.peltavan.pcg.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * 描述：赠送
 */

public class GiveAwayAdapter extends BaseQuickAdapter<GivenBean, BaseViewHolder> {

    @Inject
    public GiveAwayAdapter() {
        super(R.layout.list_item_give_away);
    }

    @Override
    protected void convert(BaseViewHolder holder, GivenBean item) {

        // Entries 0 to 2 fill size, material and filler. A null or shorter list leaves the
        // remaining fields blank.
        List<String> property = item.getProductProperty();
        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_commodity_name, StringUtils.nullToEmpty(item.getName()))
                .setText(R.id.tv_size, property != null && property.size() > 0 ? property.get(0) : "")
                .setText(R.id.tv_material, property != null && property.size() > 1 ? property.get(1) : "")
                .setText(R.id.tv_filler, property != null && property.size() > 2 ? property.get(2) : "")
                .setText(R.id.tv_get_time, "赠送时间:" + StringUtils.nullToEmpty(item.getCreateTime()));

        // Only givenStatue 2 counts as claimed and greys the text. Any other value, including
        // unknown ones, is shown as unclaimed with a shadow background.
        if (item.getGivenStatue() == 2) {
            holder.setText(R.id.tv_convertible, "已被领取");
            holder.setTextColor(R.id.tv_convertible, ContextCompat.getColor(mContext, R.color.black_6));
        } else {
            holder.setText(R.id.tv_convertible, "未被领取");
            holder.setBackgroundRes(R.id.tv_convertible, R.drawable.shape_global_shadow_bg);
        }

    }
}
