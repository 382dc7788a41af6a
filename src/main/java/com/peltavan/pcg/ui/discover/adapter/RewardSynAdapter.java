/*
 * Lists the user's products as checkable cards for combining, with a checked map per position that
 * the caller supplies through setCheckedStates. Both the checkbox and the whole card send their
 * changes through canSelect, which enforces maxSelect. An accepted change updates the map,
 * rebuilds the list of selected indexes and pushes it to the CombineView listener.
 * getSelectedPositions returns the last list built.
 */
package com.peltavan.pcg.ui.discover.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.contract.CombineContract;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RewardSynAdapter extends BaseQuickAdapter<SynPrizeDetailBean.UserProdsBean, BaseViewHolder> {
    /**
     * Holds the last list from collectSelectedPositions; it stays null until the first accepted
     * change.
     */
    private ArrayList<Integer> selectedPositions;
    private SparseArray<Boolean> checkedStates;//保存选中状态
    private CombineContract.CombineView listener;
    /**
     * Selection cap checked by canSelect; the default 0, or any negative value, means there is no
     * cap.
     */
    private int maxSelect;

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }


    public RewardSynAdapter(CombineContract.CombineView listener) {
        super(R.layout.list_item_reward_syn);
        this.listener = listener;
    }

    /**
     * The map is held rather than copied, so the caller sees every change. It must be set before
     * the first bind, because convert reads it without a null check.
     */
    public void setCheckedStates(SparseArray<Boolean> mCheckedStates) {
        this.checkedStates = mCheckedStates;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SynPrizeDetailBean.UserProdsBean item) {
        // The position is captured at bind time, and both listeners use it as the key into
        // checkedStates, so the keys are adapter positions with header rows included.
        final int position = helper.getAdapterPosition();
        // The first three property strings fill size, material and filler in that order; a null or
        // shorter list leaves the missing fields empty.
        final List<String> property = item.getProductProperty();
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_size, property != null && property.size() > 0 ? property.get(0) : "")
                .setText(R.id.tv_material, property != null && property.size() > 1 ? property.get(1) : "")
                .setText(R.id.tv_filler, property != null && property.size() > 2 ? property.get(2) : "")
                .setText(R.id.tv_time, item.getGainTime());

        Glide.with(mContext).load(item.getProductImg()).placeholder(R.mipmap.home_img_default).error(R.mipmap.home_img_default)
                .into((ImageView) helper.getView(R.id.iv_pic));


        // Rows not yet seen default to unchecked, so the negation in onClick and the refusal path
        // have a value to read. The recycled row's listener is dropped first, so setting the box
        // sends no change of its own.
        if (checkedStates.get(position) == null)
            checkedStates.put(position, false);
        helper.setOnCheckedChangeListener(R.id.cb_check, null);
        helper.setChecked(R.id.cb_check, checkedStates.get(position));

        helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the cap refuses a check, the box is set back to false. That fires this
                // listener again with false, and since unchecking always passes canSelect, the
                // tracking event fires, false is stored again and the selection list is sent
                // again.
                if (canSelect(isChecked, checkedStates)) {
                    BuriedPointTracker.getInstance().onEvent("e_find_materialSelect",item.getOrderId());
                    checkedStates.put(position, isChecked);
                    listener.showSelectedIds(collectSelectedPositions(checkedStates));
                } else {
                    helper.setChecked(R.id.cb_check, checkedStates.get(position));
                }
            }
        });


        helper.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored state is flipped, not the box state, and canSelect decides whether
                // the change stands. The closing setChecked then syncs the box to the stored
                // value, which also runs the checkbox listener whenever the box state changes.
                boolean isChecked = !checkedStates.get(position);
                if (canSelect(isChecked, checkedStates)) {
                    checkedStates.put(position, isChecked);
                    listener.showSelectedIds(collectSelectedPositions(checkedStates));
                }
                helper.setChecked(R.id.cb_check, checkedStates.get(position));
            }
        });

    }

    // 判断是否能选择
    private boolean canSelect(boolean isChecked, SparseArray<Boolean> checkedArray) {
        // Counts checked entries by reading keys 0 to size()-1 as positions, the same walk that
        // collectSelectedPositions uses.
        int selectNum = 0;
        for (int i = 0; i < checkedArray.size(); i++)
            if (checkedArray.get(i))
                selectNum++;

        // Unchecking is always allowed, and so is any change when maxSelect is 0 or less; a new
        // check is refused only when the count equals maxSelect. With maxSelect 3, two checked
        // items allow a third, and three checked items refuse a fourth.
        return !isChecked || maxSelect <= 0 || selectNum != maxSelect;
    }

    /**
     * 收集已选项对应的下标
     */
    private ArrayList<Integer> collectSelectedPositions(SparseArray<Boolean> checkedArray) {
        // Same 0-based walk as canSelect; each index is shifted by getHeaderLayoutCount() before it is reported.
        ArrayList<Integer> selectedList = new ArrayList<>();
        for (int i = 0; i < checkedArray.size(); i++)
            if (checkedArray.get(i))
                selectedList.add(i - getHeaderLayoutCount());

        selectedPositions = selectedList;
        return selectedList;
    }

    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }


}
