/*
 * Supplies a tabbed pager with four labelled tabs, each backed by its own fragment, plus the
 * colour for the selected tab. Titles and fragments are matched by array index, so both arrays
 * must keep the same length and order. The second tab gets MyPrizeFragment code 3 and the third
 * gets code 2, so tab order and code order differ.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.BaseViewPageFragment;

public class FragmentSwitching extends BaseViewPageFragment implements AppBarLayout.OnOffsetChangedListener {

    @Override
    protected String[] getTitles() {
        return new String[]{"寄存中", "已发货", "已兑换", "已赠送"};
    }

    @Override
    protected Fragment[] getFragments() {
        return new Fragment[]{
                MyPrizeFragment.newInstance(1),
                MyPrizeFragment.newInstance(3),
                MyPrizeFragment.newInstance(2),
                GiveAwayFragment.newInstance()
        };
    }


    @Override
    protected int getSelectedColor() {
        return R.color.theme_color;
    }
    /**
     * App bar offset changes are received but ignored.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
