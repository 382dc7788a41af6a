/*
 * Lists the combinable prizes as cards in a BaseQuickAdapter. Each card's background comes from a
 * fixed set of three, chosen by position in the same way when binding and when handling a tap. So
 * the background sent to the listener always matches the card the user tapped.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The Discover tab's strip of prizes that can be combined. Cards take the backgrounds in turn by
 * position; a tap hands the prize and its card background to the listener, so the combine screen
 * can show the same background.
 */
public class SynthesisListAdapter extends BaseQuickAdapter<SyntheticPrizeBean, BaseViewHolder> {
    /**
     * The order sets the cycle: positions 0, 1 and 2 get bg_1, bg_2 and bg_3, then it starts over.
     */
    private static final int[] BACKGROUNDS = {R.drawable.shape_synthesis_bg_1,
            R.drawable.shape_synthesis_bg_2, R.drawable.shape_synthesis_bg_3};

    public SynthesisListAdapter(Context context, final SynthesisContract.SynthesisView listener) {
        super(R.layout.list_item_synthesis);
        // Glide in convert needs this context.
        this.mContext = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item and background by the same position, so the pair matches the
                // tapped card.
                listener.onPrizeItemClick(getData().get(position), getBackground(position));
            }
        });
    }

    public void setData(List<SyntheticPrizeBean> list) {
        // Replaces the whole list and refreshes it.
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyntheticPrizeBean item) {
        // Position 4 gives 4 % 3 = 1, which is shape_synthesis_bg_2.
        helper.setBackgroundRes(R.id.ll_prize, getBackground(helper.getLayoutPosition()))
                .setText(R.id.tv_name, item.getProductName());
        // The default image shows while loading and when the image URL fails.
        Glide.with(mContext)
                .load(item.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }

    private int getBackground(int position) {
        // The modulo keeps every position within the array; the position is never negative for
        // bound rows.
        return BACKGROUNDS[position % BACKGROUNDS.length];
    }
}
