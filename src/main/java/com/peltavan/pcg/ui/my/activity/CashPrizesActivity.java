/*
 * Pull-to-refresh asks the presenter for page 1, and the adapter's load-more asks for the next
 * page; showOrders and showPageInfo receive the answers. Tapping a row flips its selected flag and
 * adds or removes its order id as a string. The exchange button sends those ids, joined with
 * commas, together with their count. The LoadingUtils dialog acts as the lock for an exchange:
 * repeat clicks are ignored until hideLoading. A successful exchange posts GameCoinChangeEvent and
 * starts refreshing again.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.ui.my.adapter.CashPrizesAdapter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.ui.my.contract.ExchangeMvp;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 兑游币: lists the deposited prizes (status 1), lets the user tick any of them and exchanges the
 * ticked ones for game coins. The base presenter loads the list; exchangePresenter is attached
 * here and detached in onDestroy.
 */
public class CashPrizesActivity extends BaseMvpActivity<PrizePresenter> implements MyPrizeContract.MyPrizeView,
        ExchangeMvp.ExchangeView, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tv_selected_number)
    TextView mTvSelectedNumber;
    @Inject
    ExchangePresenter exchangePresenter;

    /**
     * Sent unchanged as the list type with every page request.
     */
    private int listType = 1;
    /**
     * One-based. Page 1 replaces the list and clears the selection; later pages are appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private CashPrizesAdapter prizeAdapter;
    /**
     * Ids as strings, in the order they were ticked; each row's flag and this list are kept in
     * step only by the click handler and by showOrders.
     */
    private List<String> selectedOrderIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_prizes;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        // Must follow inject, which is what fills exchangePresenter.
        exchangePresenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("兑换游戏币");
        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(context));
        prizeAdapter = new CashPrizesAdapter(R.layout.list_item_cash_prize);
        prizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyPrizeBean.OrderListBean order = prizeAdapter.getData().get(position);
                order.setSelected(!order.isSelected());
                prizeAdapter.notifyItemChanged(position);
                if (order.isSelected()) {
                    selectedOrderIds.add(order.getGameOrderId() + "");
                } else {
                    // Because the argument is a String, this calls List.remove(Object) and drops
                    // the first equal id, not an index.
                    selectedOrderIds.remove(order.getGameOrderId() + "");
                }
                updateSelectedCount();
            }
        });
        prizeAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        prizeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(prizeAdapter);
        // Posted to the view's queue, so the refresh state is set after initView returns.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
        // Shows 已经勾选：0 个 before anything is ticked.
        updateSelectedCount();
    }

    /**
     * Colours only the digits, e.g. characters 5 to 7 for "已经勾选：12 个".
     */
    private void updateSelectedCount() {
        Spannable spannable = new SpannableString("已经勾选：" + selectedOrderIds.size() + " 个");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), "已经勾选：".length(),
                "已经勾选：".length() + String.valueOf(selectedOrderIds.size()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSelectedNumber.setText(spannable);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes showOrders replace the list and clear the selection.
        pageIndex = 1;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Counted up before the request; showError takes it back down if the request fails.
        pageIndex++;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked(View view) {
        // A visible loading dialog means an exchange is in flight, so this tap is ignored.
        if (LoadingUtils.isShowing()) {
            return;
        }
        if (selectedOrderIds.size() == 0) {
            ToastUtils.show("请先勾选奖品");
            return;
        }
        LoadingUtils.show(context, "兑换中");
        // E.g. ticking orders 12 and then 15 sends "12,15" and "2".
        exchangePresenter.exchange(TextUtils.join(",", selectedOrderIds), String.valueOf(selectedOrderIds.size()));
    }

    @Override
    public void showOrders(List<MyPrizeBean.OrderListBean> orders) {
        if (pageIndex == 1) {
            prizeAdapter.setNewData(orders);
            // The empty view is built only for an empty first page; an empty later page is simply
            // appended.
            if (orders == null || orders.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setEmptyText("您还没有可兑换的奖品哦").setStatus(LoadingLayout.STATUS_EMPTY);
                prizeAdapter.setEmptyView(loadingLayout);
            }
            // Cleared because the list was replaced, so ids from the old rows are not sent in the
            // next exchange.
            selectedOrderIds.clear();
            updateSelectedCount();
        } else {
            prizeAdapter.addData(orders);
        }
    }

    @Override
    public void showPageInfo(int pages, int pageNum) {
        // E.g. pages 3 with pageNum 2 keeps load-more going; pages 3 with pageNum 3 ends it with
        // false; a single page ends it with true.
        if (pages > pageNum) {
            prizeAdapter.loadMoreComplete();
        } else {
            prizeAdapter.loadMoreEnd(pages == 1);
        }
    }

    /**
     * This screen shows no summary, fee, shipping fee or YuWa data, so these four callbacks do
     * nothing.
     */
    @Override
    public void showSummary(String summary) {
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
        // When the first page fails, only the toast shows; pageIndex is already 1 and the list
        // stays as it was.
        ToastUtils.show(message);
        // A failed load-more steps back, so the retry asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
            prizeAdapter.loadMoreFail();
        }
    }

    @Override
    public void dismissLoading() {
        // Ends the pull-to-refresh spinner through the inherited finishRefresh.
        finishRefresh(mRefresh);
    }

    /**
     * The coins changed, so the My tab reloads its counters, and the list drops the exchanged
     * prizes.
     */
    @Override
    public void showExchangeSuccess(String msg) {
        ToastUtils.show(TextUtils.isEmpty(msg) ? "兑换成功" : msg);
        EventBus.getDefault().post(new GameCoinChangeEvent());
        mRefresh.setRefreshing(true);
    }

    @Override
    public void showExchangeError(String msg) {
        // The exchange failed, so the ticked ids stay for another try.
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        // Dismissing the dialog also lifts the lock checked in onViewClicked.
        LoadingUtils.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the attachView in initInjector.
        exchangePresenter.detachView();
    }
}
