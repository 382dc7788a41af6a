/*
 * Shows the "piece" record list by passing its title and type to RecordListActivity, which does
 * all fetching and paging; only the layout and injection belong to this class.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;

/** The "piece" (fragment) records with the fragment balance. */
public class MyFragmentActivity extends RecordListActivity<MyFragmentListAdapter> {

    public MyFragmentActivity() {
        super("我的碎片", "piece");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fragment;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }
}
