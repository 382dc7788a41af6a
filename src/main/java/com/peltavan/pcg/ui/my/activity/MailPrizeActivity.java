/*
 * Ticking a row flips its flag, keeps the order object in selectedOrders and asks the base
 * presenter for the fee, which showShipFee displays. Applying goes through shippingPresenter,
 * starting with calculatePostage. From there it goes either to showFreePostage and applyMail,
 * ending in showApplyResult, or to showPostage, the payment sheet and applyPayInfo, ending in
 * showPayInfo. showPayInfo hands the order to payPresenter with wxApi. Each step rebuilds the id
 * string from the current selection. Payment results arrive as onPaySuccess or payFailed, or for
 * WeChat as a WechatPayEvent on the main thread.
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
import com.peltavan.pcg.config.Constants;
import com.peltavan.pcg.events.WechatPayEvent;
import com.peltavan.pcg.ui.my.adapter.CashPrizesAdapter;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract;
import com.peltavan.pcg.ui.my.contract.PayMvp;
import com.peltavan.pcg.ui.my.contract.ShippingMvp;
import com.peltavan.pcg.ui.my.dialog.RechargePaymentDialog;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.ShippingPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 申请邮寄: lists the deposited prizes (status 1); the user ticks the ones to mail and sees the
 * shipping fee. Applying asks for the postage first: free postage applies at once, otherwise the
 * postage is paid through the payment sheet (WeChat or Alipay) and the held fee is cancelled when
 * the payment fails. prizeListPresenter loads the list, the base presenter the fee of the ticked
 * prizes; the three injected presenters are attached here and detached in onDestroy.
 */
public class MailPrizeActivity extends BaseMvpActivity<PrizePresenter> implements MyPrizeContract.MyPrizeView,
        ShippingMvp.ShippingView, PayMvp.MyPageListener, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tv_selected_number)
    TextView mTvSelectedNumber;
    @BindView(R.id.tv_postage)
    TextView mTvPostage;
    @Inject
    ShippingPresenter shippingPresenter;
    /**
     * A second PrizePresenter used only for list pages, so list answers and fee answers come from
     * different presenters but reach the same view callbacks.
     */
    @Inject
    PrizePresenter prizeListPresenter;
    @Inject
    PayPresenter payPresenter;

    private int listType = 1;
    /**
     * One-based. Page 1 replaces the list and clears the selection; later pages are appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True while a page of the list is on its way, so a failure is told apart from a failed fee or
     * mail request, which share showError.
     */
    private boolean listLoading;
    private CashPrizesAdapter prizeAdapter;
    /**
     * Holds the adapter's own row objects, so unticking removes the same instance that was added;
     * showOrders clears it whenever page 1 arrives.
     */
    private List<MyPrizeBean.OrderListBean> selectedOrders = new ArrayList<>();
    /**
     * Created with the application context and released in onDestroy; showPostage and showPayInfo
     * both read it.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_prize;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        shippingPresenter.attachView(this);
        prizeListPresenter.attachView(this);
        payPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so wechatPayEvent only receives events
        // while the activity lives.
        EventBus.getDefault().register(this);
        titleBar.setTitle("申请邮寄");
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        wxApi.registerApp(Constants.WECHAT_APP_ID);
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
                    selectedOrders.add(order);
                } else {
                    selectedOrders.remove(order);
                }
                onSelectionChanged();
            }
        });
        prizeAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        prizeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(prizeAdapter);
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
        onSelectionChanged();
    }

    /**
     * Shows the count (its digits coloured) and asks for the fee of the ticked prizes.
     */
    private void onSelectionChanged() {
        Spannable spannable = new SpannableString("已经勾选：" + selectedOrders.size() + " 个");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), "已经勾选：".length(),
                "已经勾选：".length() + String.valueOf(selectedOrders.size()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSelectedNumber.setText(spannable);
        // The old fee is cleared at once; a fee shows again only when showShipFee answers, and the
        // field stays blank while nothing is ticked.
        mTvPostage.setText("");
        if (selectedOrders.size() > 0) {
            presenter.loadFee(selectedOrders);
        }
    }

    /**
     * E.g. orders ticked as 12 and then 15 give "12,15", in tick order.
     */
    private String selectedOrderIds() {
        List<String> ids = new ArrayList<>();
        for (MyPrizeBean.OrderListBean order : selectedOrders) {
            ids.add(String.valueOf(order.getGameOrderId()));
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        listLoading = true;
        prizeListPresenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Counted up before the request; showError takes it back down if this page fails.
        pageIndex++;
        listLoading = true;
        prizeListPresenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        // A visible loading dialog means an application or payment is in flight, so the tap is
        // ignored.
        if (LoadingUtils.isShowing()) {
            return;
        }
        if (selectedOrders.size() == 0) {
            ToastUtils.show("请先勾选奖品");
            return;
        }
        LoadingUtils.show(context, "申请中");
        // Nothing is mailed yet; applyMail is called only from showFreePostage.
        shippingPresenter.calculatePostage(selectedOrderIds());
    }

    @Override
    public void showOrders(List<MyPrizeBean.OrderListBean> orders) {
        // Any list answer ends the pending load, so a later fee or mail error is not taken for a
        // list failure.
        listLoading = false;
        if (pageIndex == 1) {
            prizeAdapter.setNewData(orders);
            if (orders == null || orders.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setEmptyText("您还没有可邮寄的奖品哦").setStatus(LoadingLayout.STATUS_EMPTY);
                prizeAdapter.setEmptyView(loadingLayout);
            }
            // Cleared because the rows were replaced; onSelectionChanged then shows 0 and sends no
            // fee request.
            selectedOrders.clear();
            onSelectionChanged();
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

    @Override
    public void showShipFee(int shipFee) {
        // E.g. 12 shows 运费：¥12; a fee of zero or less shows 包邮.
        mTvPostage.setText(shipFee > 0 ? "运费：¥" + shipFee : "包邮");
    }

    @Override
    public void showSummary(String summary) {
    }

    @Override
    public void showFeeAmount(int feeAmount) {
    }

    @Override
    public void showYuWa(YuWaBean yuWaBean) {
    }

    @Override
    public void showError(String message) {
        // Fee, postage and mail errors only toast; the list state changes only while a page is
        // pending.
        ToastUtils.show(message);
        // A failed load-more steps back, so the retry asks for the same page again.
        if (listLoading) {
            listLoading = false;
            if (pageIndex > 1) {
                pageIndex--;
                prizeAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Ends the pull-to-refresh spinner through the inherited finishRefresh.
        finishRefresh(mRefresh);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showFreePostage() {
        // With free postage, the mail request goes out at once with the ids ticked now, and no
        // payment sheet appears.
        shippingPresenter.applyMail(selectedOrderIds());
    }

    @Override
    public void showApplyResult(String msg) {
        ToastUtils.show(TextUtils.isEmpty(msg) ? "申请成功" : msg);
        mRefresh.setRefreshing(true);
    }

    /**
     * The postage is due: the payment sheet shows it with its description.
     */
    @Override
    public void showPostage(String fee, String desc) {
        // The sheet's listener runs after the user picks a method, so the ids are read then, not
        // when the postage was computed.
        new RechargePaymentDialog.Builder()
                .setTitle("支付运费")
                .setStatus(RechargePaymentDialog.STATUS_AMOUNT_STR)
                .setAmountText("¥" + fee)
                .setContent(desc)
                .setListener(new RechargePaymentDialog.PaymentListener() {
                    @Override
                    public void onPaymentSelected(RechargePaymentDialog dialog, int payWay, String couponId) {
                        // payWay 1 is WeChat; if the installed WeChat reports a support level
                        // below this threshold, the user gets a toast and no request is sent.
                        if (payWay == 1 && wxApi.getWXAppSupportAPI() < 570425345) {
                            ToastUtils.show("您的手机暂不支持微信支付");
                            return;
                        }
                        // Only ways 1 and 2 go on; any other value from the sheet is ignored.
                        if (payWay == 1 || payWay == 2) {
                            LoadingUtils.show(context, "支付中");
                            shippingPresenter.applyPayInfo(selectedOrderIds(), String.valueOf(payWay), null);
                        }
                    }
                })
                .build()
                .show(getSupportFragmentManager(), RechargePaymentDialog.class.getSimpleName());
    }

    @Override
    public void showPayInfo(PayInfoBean payInfo) {
        // payPresenter gets this activity, which implements PayMvp.MyPageListener, together with
        // wxApi; the outcome comes back through onPaySuccess, payFailed or dismissDialog.
        payPresenter.pay(this, payInfo, wxApi);
    }

    /**
     * WeChat reports its result here; code 0 is success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent event) {
        // Dismissed first, since the 支付中 dialog from the payment sheet is still showing whichever
        // way WeChat answered.
        LoadingUtils.dismiss();
        if (event.getPayCode() == 0) {
            onPaySuccess();
        } else {
            payFailed();
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        mRefresh.setRefreshing(true);
    }

    @Override
    public void payFailed() {
        ToastUtils.show("支付失败");
        shippingPresenter.cancelRedisFee();
    }

    @Override
    public void dismissDialog() {
        // Closes the same LoadingUtils dialog as hideLoading, which also lifts the guard in
        // onViewClicked.
        LoadingUtils.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The WeChat handle is released before super.onDestroy and set to null, so it is released
        // only once.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, which ends WeChat events for this activity.
        EventBus.getDefault().unregister(this);
        shippingPresenter.detachView();
        prizeListPresenter.detachView();
        // payPresenter is released rather than detached, unlike the other two presenters.
        payPresenter.release();
    }
}
