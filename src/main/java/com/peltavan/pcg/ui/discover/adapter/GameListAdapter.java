/*
 * Binds GameBean items in two row layouts: the constructor registers list_item_game for TYPE_GAME
 * and list_item_game_end for TYPE_GAME_END, and the type each item reports picks the layout its
 * row inflates.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.GameBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameListAdapter extends BaseMultiItemQuickAdapter<GameBean, BaseViewHolder> {
    public static final int TYPE_GAME = 0;
    public static final int TYPE_GAME_END = 1;

    public GameListAdapter(List<GameBean> data) {
        super(data);
        addItemType(TYPE_GAME, R.layout.list_item_game); //注册不同的布局文件
        addItemType(TYPE_GAME_END, R.layout.list_item_game_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        // Only TYPE_GAME rows get data, the name text and a Glide-loaded photo; TYPE_GAME_END rows
        // keep their layout as inflated.
        switch (helper.getItemViewType()) {
            case TYPE_GAME:
                helper.setText(R.id.tv_name, item.getName());
                Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_pic));
                break;
        }
    }
}
