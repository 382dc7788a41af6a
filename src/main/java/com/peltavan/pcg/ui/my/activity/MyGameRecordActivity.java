/*
 * Lists the user's games page by page. The first automatic refresh and every pull to refresh ask
 * PrizePresenter for page 1, and each load-more request asks for the next page. The presenter
 * answers through the MyPrizeView callbacks. pageIndex is the state shared by the request side and
 * the reply side, so showOrders and showError read it to tell a first page from a later one. The
 * fee, postage and YuWa callbacks of the shared contract are left empty because this screen shows
 * none of them.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyGameRecordListAdapter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 游戏记录: every game played, caught or missed, 20 per page, with the "N抓M中" summary on top.
 * The activity component has no entry for this screen, so the presenter is made here.
 */
public class MyGameRecordActivity extends BaseMvpActivity<PrizePresenter> implements MyPrizeContract.MyPrizeView,
        SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    /**
     * Order status 0 asks for every game, not only the caught ones; the rows tell the two apart by
     * each order's own status.
     */
    private int listType = 0;
    /**
     * One-based. Page 1 replaces the list; later pages are appended.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request; the end of the list is decided in showPageInfo from the server's
     * page count, not by comparing a short page against this size.
     */
    private int pageSize = 20;
    private MyGameRecordListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_record;
    }

    @Override
    protected void initInjector() {
        presenter = new PrizePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("游戏记录");
        mRefresh.setOnRefreshListener(this);
        adapter = new MyGameRecordListAdapter(R.layout.list_item_my_game_record);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mSwipeTarget);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(adapter);
        // Posted so the first load starts once the layout is attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                // initView sends no request itself; the first page is requested from onRefresh
                // once the refresh layout enters its refreshing state.
                mRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset first so showOrders replaces the list instead of appending to it.
        pageIndex = 1;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that showOrders appends the reply and showError knows to
        // step back; for example, after page 2 has loaded this asks for page 3.
        pageIndex++;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @Override
    public void showSummary(String summary) {
        mTvSummary.setText(summary);
    }

    @Override
    public void showOrders(List<MyPrizeBean.OrderListBean> orders) {
        if (pageIndex == 1) {
            adapter.setNewData(orders);
            // An empty or null first page clears the rows and installs a full-size empty-state
            // layout as the adapter's empty view.
            if (orders == null || orders.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setEmptyText("您还没有游戏记录哦").setStatus(LoadingLayout.STATUS_EMPTY);
                adapter.setEmptyView(loadingLayout);
            }
        } else {
            // Later pages are appended after the rows already shown.
            adapter.addData(orders);
        }
    }

    @Override
    public void showPageInfo(int pages, int pageNum) {
        // More pages remain while the page just loaded is below the page count.
        if (pages > pageNum) {
            adapter.loadMoreComplete();
        } else {
            // BaseQuickAdapter's loadMoreEnd(true) hides the footer, so a single-page result shows
            // no end-of-list view; with pages 3 and pageNum 3 the argument is false and the footer
            // stays visible.
            adapter.loadMoreEnd(pages == 1);
        }
    }

    @Override
    public void showFeeAmount(int feeAmount) {
    }

    @Override
    public void showShipFee(int shipFee) {
    }

    @Override
    public void showYuWa(YuWaBean yuWaBean) {
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
        // A failed load-more steps back, so the retry asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dismissLoading() {
        finishRefresh(mRefresh);
    }
}
