/*
 * Drives a paged list of records of one type together with a balance. Subclasses supply a title, a
 * type string, a layout, the presenter and the adapter. The posted initial refresh and each pull
 * to refresh call onRefresh for page 1, and the adapter's load-more calls onLoadMoreRequested for
 * the next page. The presenter replies through showTotalCoin, showRecords, showPages, showError
 * and hideLoading. mPageNum links the two sides: requests set it and replies read it.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.contract.MyIceContract;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A record list of one type with the balance, fetched 20 per page; pull-to-refresh reloads from
 * page 1 and each load-more request fetches the next page. The fragment and game coin record
 * screens are this list with their own title, type and rows.
 */
public abstract class RecordListActivity<A extends BaseQuickAdapter> extends BaseMvpActivity<GameCoinRecordPresenter> implements MyIceContract.GameCoinRecordView, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_account_balance)
    NumberTextView mTvAccountBalance;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Not created here; a subclass must set it before initView dereferences it, as
     * MyGameCoinActivity does in initInjector.
     */
    A mAdapter;
    /**
     * One-based page number. Value 1 marks a first-page load, and showRecords and showError branch
     * on it, so set it before each request.
     */
    private int mPageNum = 1;
    /**
     * Sent with each request; whether more pages exist is decided in showPages from the server's
     * page count, not from a short page.
     */
    private int mPageSize = 20;
    private final String title;
    /**
     * Sent with each request to choose which records are listed, for example "coin" or "piece".
     */
    private final String type;

    /**
     * Subclasses call this from a no-argument constructor, because Android creates activities
     * through that constructor.
     */
    protected RecordListActivity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(title);
        mRefresh.setOnRefreshListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(mAdapter);
        // Posted so the refresh indicator is switched on only after the layout has been attached
        // and measured.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                // initView sends no request itself; page 1 is requested only from onRefresh.
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the response is treated as a first page and replaces the
        // list.
        mPageNum = 1;
        presenter.loadRecords(mPageNum, mPageSize, type);
    }


    @Override
    public void showTotalCoin(String balance) {
        mTvAccountBalance.setContent(balance);
    }

    @Override
    public void showRecords(List<GameCoinBean.RecordListBean> recordList) {
        // Page 1 replaces the adapter contents; any later page is appended.
        if (mPageNum == 1) {
            mAdapter.setNewData(recordList);
            // A null or empty first page gets a full-size empty-state layout with status 1 and a
            // white background.
            if (recordList == null || recordList.size() == 0) {
                // 空数据页
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                loadingLayout.setEmptyPageColor(R.color.white);
                mAdapter.setEmptyView(loadingLayout);
            }
        } else {
            // For example, with 20 rows shown, a second page of 20 rows makes 40; an empty later
            // page adds nothing.
            mAdapter.addData(recordList);
        }
    }

    @Override
    public void showPages(int pages, int pageNum) {
        // More pages remain while the page just loaded is below the page count.
        if (pageNum < pages) {
            mAdapter.loadMoreComplete();
        } else {
            // loadMoreEnd(true) hides the load-more footer, so a one-page list ends with no
            // footer; with pages 3 and pageNum 3 the end-of-list footer stays visible. pages 0
            // also lands here, because 0 is not above pageNum.
            mAdapter.loadMoreEnd(pages == 1);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
        // Above 1 the failure came from a load-more request; otherwise the first page failed and a
        // full-size error layout with status 2 replaces the list.
        if (mPageNum > 1) {
            // Stepping back keeps the next load-more on the page that failed: at page 3 a failure
            // returns to 2, and the retry raises it to 3 again.
            mPageNum--;
            mAdapter.loadMoreFail();
        } else {
            // 加载失败页
            LoadingLayout loadingLayout = new LoadingLayout(context);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
            loadingLayout.setErrorPageColor(R.color.white);
            mAdapter.setEmptyView(loadingLayout);
        }
    }

    @Override
    public void hideLoading() {
        // Ends only the refresh indicator; the load-more footer is handled by showPages and
        // showError.
        finishRefresh(mRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the response handlers see the page being loaded.
        mPageNum++;
        presenter.loadRecords(mPageNum, mPageSize, type);
    }
}
