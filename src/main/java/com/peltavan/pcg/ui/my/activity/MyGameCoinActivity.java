/*
 * Shows the "coin" record list through RecordListActivity, which loads the records and handles
 * paging.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.my.adapter.MyAccountListAdapter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;

/**
 * The game coin records with the coin balance. The activity component has no entry for this screen,
 * so the presenter and adapter are made here.
 */
public class MyGameCoinActivity extends RecordListActivity<MyAccountListAdapter> {

    public MyGameCoinActivity() {
        super("我的游戏币", "coin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_coin;
    }

    @Override
    protected void initInjector() {
        // Both must be set here, because RecordListActivity.initView calls methods on mAdapter and
        // onRefresh sends its request through presenter.
        presenter = new GameCoinRecordPresenter();
        mAdapter = new MyAccountListAdapter();
    }
}
