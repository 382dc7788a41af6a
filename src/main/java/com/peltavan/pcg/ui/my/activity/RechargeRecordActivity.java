/*
 * Shows the user's recharge history as a paged list of 20 rows per page, with pull to refresh and
 * load more at the list end. onRefresh resets pageIndex to 1 and onLoadMoreRequested asks for the
 * next page, both through the presenter. Results come back through showRecords, showPages and
 * showError. All three read the shared pageIndex to tell a first page from a later one, and they
 * switch the LoadingLayout between loading, content, empty, error and no-network states.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.my.adapter.RechargeRecordAdapter;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.contract.RechargeRecordContract;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenter;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RechargeRecordActivity extends BaseMvpActivity<RechargeRecordPresenter> implements RechargeRecordContract.View, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.layout_loading)
    LoadingLayout mLoadingLayout;
    private RechargeRecordAdapter adapter;
    /**
     * 1-based number of the most recently requested page, shared by the request, result and error
     * paths.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("充值记录");
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter(R.layout.list_item_recharge_record);
        mSwipeTarget.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setOnLoadMoreListener(this, mSwipeTarget);

        mRefresh.setOnRefreshListener(this);
        // The loading state is set before the first request; showRecords or showError replaces it.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        onRefresh();
    }

    @Override
    public void showRecords(List<RechargeRecordBean.ListBean> rechargeRecordBeans) {
        // The first page replaces the list, and an empty first page shows the empty text. Later
        // pages are appended and show the list again, which a later page retried from the
        // no-network page had replaced.
        if (pageIndex == 1) {
            if (rechargeRecordBeans.size() == 0) {
                mLoadingLayout.setEmptyText("您还没有充值记录哟").setStatus(LoadingLayout.STATUS_EMPTY);
            } else {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_CONTENT);
                adapter.setNewData(rechargeRecordBeans);
            }
        } else {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_CONTENT);
            adapter.addData(rechargeRecordBeans);
        }

    }

    @Override
    public void showPages(int pages, int pageNum) {
        // More pages remain while the page just loaded is below the page count.
        if (pageNum < pages) {
            adapter.loadMoreComplete();
        } else {
            // On the last page load-more stops, with true passed only when there is a single page.
            // For example, pages 3 and pageNum 3 give loadMoreEnd(false), while pages 1 and
            // pageNum 1 give loadMoreEnd(true).
            adapter.loadMoreEnd(pages == 1);
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        // Reload reads pageIndex when tapped, so after a no-network error it retries the page that
        // failed, later pages included.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
                presenter.loadRechargeRecords(pageIndex, pageSize);
            }
        });
        // Code -4 shows the no-network page whatever the page number. Any other error on a later
        // page undoes the increment and lets the adapter offer a retry, while on the first page it
        // shows the message in the error state.
        if (errorCode == -4) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            } else {
                mLoadingLayout.setErrorText(message).setStatus(LoadingLayout.STATUS_ERROR);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator of mRefresh through the inherited finishRefresh.
        finishRefresh(mRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; a failed load-more steps it back in showError.
        pageIndex++;
        presenter.loadRechargeRecords(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadRechargeRecords(pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The page visit is reported with the inherited enter and exit times after super.onDestroy
        // has run.
        BuriedPointTracker.getInstance().trackPage("p_recharge_record", pageEnterTime, pageExitTime);
    }
}
