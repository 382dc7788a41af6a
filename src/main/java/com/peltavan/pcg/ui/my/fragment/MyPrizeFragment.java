/*
 * Shows one prize list, chosen by the prize_status argument: status 1 uses DepositAdapter plus a
 * yesterday and total earnings header, and any other status uses AwardAdapter. Pull-to-refresh
 * resets pageIndex to 1 and asks PrizePresenter for the list, and for status 1 also the earnings.
 * Scrolling to the end increments pageIndex and requests the next page. The presenter's callbacks
 * then decide the outcome: showOrders replaces or appends data by pageIndex, showPageInfo ends or
 * continues paging, showError rolls pageIndex back, and dismissLoading stops the spinner. Header
 * buttons open the mail, exchange and give screens, the give action being gated on the stored
 * isVip flag.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.GiveActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.adapter.AwardAdapter;
import com.peltavan.pcg.ui.my.adapter.DepositAdapter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.ui.my.dialog.CashYuWaDialog;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 我的奖励
 * <p>
 * 奖励信息 Fragment
 */
public class MyPrizeFragment extends BaseMvpFragment<PrizePresenter> implements
        MyPrizeContract.MyPrizeView, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds either a DepositAdapter or an AwardAdapter, fixed in initView. The item click handler
     * checks which one it is before reading getData().
     */
    private BaseQuickAdapter adapter;

    /**
     * Overwritten in onCreate from the arguments. 1 selects the deposit list with the earnings
     * header; 2 and 3 select the award list, as does any other value.
     */
    private int prizeStatus = 1;
    /**
     * One-based. onRefresh resets it to 1, and load-more increments it before each request.
     * showOrders and showError read it to tell the first page from later ones.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request. The presenter's page count, not this size, decides when paging
     * stops.
     */
    private int pageSize = 20;


    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_exchange_game_currency)
    TextView mTvExchangeGameCurrency;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_jishou)
    LinearLayout mLlJishou;

    @BindView(R.id.tv_cumulative)//累计收益
            TextView tvCumulative;
    @BindView(R.id.tv_yesterday)//昨日收益
            TextView tvYesterday;
    @BindView(R.id.tv_gave)//已赠
            TextView tvGave;
    @BindView(R.id.iv_give)
    ImageView ivGive;

    /**
     * Build the fragment only through this method. onCreate reads prize_status from the arguments
     * it sets.
     */
    public static MyPrizeFragment newInstance(int prizeStatus) {
        MyPrizeFragment fragment = new MyPrizeFragment();
        Bundle args = new Bundle();
        args.putInt("prize_status", prizeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent. With status 0, no tracking event fires below
        // and the award list is used.
        prizeStatus = getArguments().getInt("prize_status");
        // Each status logs its own screen event. A status outside 1 to 3 logs nothing.
        if (prizeStatus == 1) {
            BuriedPointTracker.getInstance().onEvent("e_my_priceState_checkIn");
        }
        if (prizeStatus == 2) {
            BuriedPointTracker.getInstance().onEvent("e_my_priceState_convertibility");
        }
        if (prizeStatus == 3) {
            BuriedPointTracker.getInstance().onEvent("e_my_priceState_applied");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_prize;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        // The earnings header and its deposit list appear only for status 1.
        mLlJishou.setVisibility(prizeStatus == 1 ? View.VISIBLE : View.GONE);
        // Reads the same isVip flag that gates the give action in onViewClicked. The icon and text
        // colour here therefore match whether tapping give will open GiveActivity or show the VIP
        // toast.
        if (SpUtils.getBoolean("isVip")) {
            ivGive.setImageResource(R.mipmap.cash_icon_gift);
            tvGave.setTextColor(ContextCompat.getColor(context, R.color.cash_pink));
        } else {
            ivGive.setImageResource(R.mipmap.icon_gift_disabled);
            tvGave.setTextColor(ContextCompat.getColor(context, R.color.black_9));
        }


        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(context));

        // Example: newInstance(2) gives AwardAdapter and no earnings header; newInstance(1) gives
        // DepositAdapter and the header.
        adapter = prizeStatus == 1
                ? new DepositAdapter()
                : new AwardAdapter();

        // position indexes the adapter's current data list. The tapped order's gameOrderId is both
        // logged and passed to MyPrizeDetailsActivity, together with prizeStatus. Example: status
        // 3 on the AwardAdapter logs e_my_price_applied_details and opens the details screen for
        // that order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter thisadapter, View view, int position) {
                String eventname;
                if (1 == prizeStatus) {
                    eventname = "e_my_price_checkIn_details";
                } else if (2 == prizeStatus) {
                    eventname = "e_my_price_convertibility_details";
                } else {
                    eventname = "e_my_price_applied_details";
                }
                if (adapter instanceof AwardAdapter) {
                    BuriedPointTracker.getInstance().onEvent(eventname, ((AwardAdapter) adapter).getData().get(position).getGameOrderId());
                    MyPrizeDetailsActivity.start(context, prizeStatus, ((AwardAdapter) adapter).getData().get(position).getGameOrderId());
                } else if (adapter instanceof DepositAdapter) {
                    BuriedPointTracker.getInstance().onEvent(eventname, ((DepositAdapter) adapter).getData().get(position).getGameOrderId());
                    MyPrizeDetailsActivity.start(context, prizeStatus, ((DepositAdapter) adapter).getData().get(position).getGameOrderId());
                }
            }
        });
        // Registers this fragment as the load-more callback, so reaching the list end calls
        // onLoadMoreRequested. CustomLoadMoreView draws the footer.
        adapter.setOnLoadMoreListener(this, mSwipeTarget);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(adapter);

        // Posted rather than called directly, so the spinner starts from the view's message queue
        // after the current setup finishes.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 计算收益
     */
    private void showEarnings(String yesterdayMoney, String totalMoney) {
        // The highlight covers only the amount. For example, with yesterdayMoney "12.5" the prefix
        // is 5 characters, so pink colour and 18dp size apply to indices 5 to 9, and " 币" keeps
        // the default style.
        Spannable span = new SpannableString("昨日收益：" + yesterdayMoney + " 币");
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cash_pink)),
                "昨日收益：".length(), "昨日收益：".length() + String.valueOf(yesterdayMoney).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 18)), "昨日收益：".length(),
                "昨日收益：".length() + String.valueOf(yesterdayMoney).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYesterday.setText(span);

        // Same layout for the total. String.valueOf and the concatenation both turn a null amount
        // into "null", so the span bounds still match the text.
        Spannable totalSpan = new SpannableString("累计收益：" + totalMoney + " 币");
        totalSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cash_pink)),
                "累计收益：".length(), "累计收益：".length() + String.valueOf(totalMoney).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 18)), "累计收益：".length(),
                "累计收益：".length() + String.valueOf(totalMoney).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCumulative.setText(totalSpan);

    }


    @OnClick({R.id.tv_send, R.id.iv_doubt, R.id.tv_exchange_game_currency, R.id.ll_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                BuriedPointTracker.getInstance().onEvent("e_my_price_details_applied");
                openActivity(MailPrizeActivity.class);

                break;
            case R.id.iv_doubt://疑问
                showCashYuWaDialog();

                break;

            case R.id.tv_exchange_game_currency: //兑游币

                BuriedPointTracker.getInstance().onEvent("e_my_price_details_echange");
                openActivity(CashPrizesActivity.class);

                break;
            // The VIP check runs again at tap time, so a change to the stored flag after initView
            // still decides whether GiveActivity opens.
            case R.id.ll_give:
                // 检验VIP
                if (SpUtils.getBoolean("isVip")) {
                    BuriedPointTracker.getInstance().onEvent("e_my_price_Giveta");
                    openActivity(GiveActivity.class);
                } else {
                    ToastUtils.show("充值成为VIP即可解锁赠送功能");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // pageIndex advances before the request, so by the time showOrders or showError runs it
        // already holds the page that was asked for.
        pageIndex++;
        mPresenter.loadPrizeList(prizeStatus, pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before page 1 is requested, so a scroll to the end cannot
        // start a second request while the refresh is running.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        mPresenter.loadPrizeList(prizeStatus, pageIndex, pageSize);
        // Earnings are fetched only for status 1, the only status whose header is visible.
        if (prizeStatus == 1) {
            mPresenter.loadYuWa();
        }
    }

    @Override
    public void showOrders(List<MyPrizeBean.OrderListBean> data) {
        // Page 1 replaces the content. If it is empty, a full-size LoadingLayout with the
        // empty-state text is handed to the adapter. Later pages are appended.
        if (pageIndex == 1) {
            adapter.setNewData(data);
            if (data.size() == 0) {
                LoadingLayout mLoadingLayout = new LoadingLayout(context);
                mLoadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mLoadingLayout.setEmptyText("您还没有获得奖品哦")
                        .setStatus(LoadingLayout.STATUS_EMPTY);
                adapter.setEmptyView(mLoadingLayout);
            }
        } else {
            adapter.addData(data);
        }
    }


    @Override
    public void showPageInfo(int pages, int pageNum) {
        // More pages remain while the page just loaded is below the page count. At the last page
        // loadMoreEnd gets true only when there is a single page.
        if (pages > pageNum) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(pages == 1);
        }
    }

    @Override
    public void showSummary(String message) {
    }

    @Override
    public void showShipFee(int shipFee) {
    }


    /**
     * Called by the presenter after loadYuWa. It fills both earnings lines at once.
     */
    @Override
    public void showYuWa(YuWaBean yuWaBean) {
        showEarnings(yuWaBean.getYesterdayMoney(), yuWaBean.getTotalMoney());
    }



    @Override
    public void showFeeAmount(int feeAmount) {
    }


    /**
     * A failed later page is undone. For example, if the request for page 3 fails, pageIndex
     * returns to 2 and the footer shows failure, so the next load-more asks for page 3 again. A
     * failed first page only shows the toast.
     */
    @Override
    public void showError(String message) {
        ToastUtils.show(message);
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The only place the refresh spinner is turned off. The presenter must call it after the
     * request succeeds or fails.
     */
    @Override
    public void dismissLoading() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queues the refresh spinner again every time the fragment resumes, in the same posted way
        // as in initView.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 显示疑问弹窗
     */
    private void showCashYuWaDialog() {
        // Shown through the child fragment manager, tagged with the dialog's simple class name.
        new CashYuWaDialog.Factory()
                .build()
                .show(getChildFragmentManager(), CashYuWaDialog.class.getSimpleName());
    }
}
