/*
 * Binds each string in the list to the tv_ok text of a view_danmu_input_item row, with no state of
 * its own beyond the base adapter.
 */
package com.peltavan.pcg.ui.home.adapter;

import com.peltavan.pcg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DanMuInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DanMuInputAdapter() {
        super(R.layout.view_danmu_input_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_ok, item);
    }
}
