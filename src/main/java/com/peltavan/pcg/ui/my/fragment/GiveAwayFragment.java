/*
 * Shows a pull-to-refresh list of given-away items, loaded through the injected presenter and
 * displayed by an injected adapter. A refresh turns off load-more on the adapter and asks the
 * presenter for the list. Results come back through showGiveAwayList or showError, and
 * finishLoading turns the refresh indicator off. Tapping a row opens its details screen by item
 * id, and the indicator is switched on after setup and again on every resume.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.my.contract.GiveAwayListMvp;
import com.peltavan.pcg.ui.my.activity.MyGivenDetailsActivity;
import com.peltavan.pcg.ui.my.adapter.GiveAwayAdapter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayListPresenter;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

public class GiveAwayFragment extends BaseMvpFragment<GiveAwayListPresenter> implements GiveAwayListMvp.GiveAwayListView, SwipeRefreshListener {

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Supplied by initInjector. initView dereferences it, so injection has to be done by the time
     * initView runs.
     */
    @Inject
    GiveAwayAdapter giveAwayAdapter;


    public static GiveAwayFragment newInstance() {
        return new GiveAwayFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_give_away;
    }


    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Pull gestures are handled by this fragment's own onRefresh.
        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        giveAwayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data by position, so it follows
                // whatever list setNewData last supplied.
                MyGivenDetailsActivity.start(activity, giveAwayAdapter.getData().get(position).getId());
            }
        });
        mSwipeTarget.setAdapter(giveAwayAdapter);
        // Posted rather than called directly, so the indicator is switched on from the view's
        // message queue after the current setup pass has finished.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off before a full reload is requested.
        giveAwayAdapter.setEnableLoadMore(false);
        mPresenter.loadGiveAwayList();
    }

    @Override
    public void showGiveAwayList(List<GivenBean> list) {
        // The new list replaces the old data. A list of size 0 also installs a full-size
        // LoadingLayout in its empty state, with a "you have not won any prizes yet" message, as
        // the adapter's empty view. A null list would throw at size() after being handed to the
        // adapter.
        giveAwayAdapter.setNewData(list);
        if (list.size() == 0){
            // A new LoadingLayout is built on every empty result.
            LoadingLayout loadingLayout = new LoadingLayout(activity);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingLayout.setEmptyText("您还没有获得奖品哦").setStatus(LoadingLayout.STATUS_EMPTY);
            giveAwayAdapter.setEmptyView(loadingLayout);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void finishLoading() {
        // Turns off the refresh indicator switched on in initView or onResume.
        mRefresh.setRefreshing(false);
    }

    public void onNetError() {
        setupView(mRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the posted indicator start from initView each time the fragment resumes,
        // including the first resume right after initView.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }
}
