/*
 * Lists the user's prizes in a paged list, lets the user pick a prize to give away, and shares the
 * gift over WeChat or QQ. Pages are requested through presenter with pageIndex, and showOrders,
 * showPageInfo and showError move that index and the adapter's load-more state. Row taps fill
 * selectedOrders and selectedOrderIds together, and a give button sends the ids to givePresenter
 * once shareMedia is set. showGiveAwaySuccess stores cancelVo and starts the share. A successful
 * share restarts the refresh, and a failed one cancels the give. A first-page result replaces the
 * list and clears the selection.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract;
import com.peltavan.pcg.ui.my.contract.ExchangeMvp.ExchangeView;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp.GiveAwayView;
import com.peltavan.pcg.ui.my.adapter.CashPrizesAdapter;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * presenter, typed PrizePresenter, loads the prize list; exchangePresenter and givePresenter are
 * injected as fields and attached to this view separately.
 */
public class GiveActivity extends BaseMvpActivity<PrizePresenter> implements ExchangeView, GiveAwayView,
        MyPrizeContract.MyPrizeView, SwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_selected_number)
    TextView mTvSelectedNumber;
    @Inject
    ExchangePresenter exchangePresenter;
    @Inject
    GiveAwayPresenter2 givePresenter;
    /**
     * Passed unchanged as the list type in every loadPrizeList call.
     */
    private int listType = 9;
    /**
     * 1-based page of the latest list request: onRefresh resets it, onLoadMoreRequested advances
     * it, and showError steps it back after a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private CashPrizesAdapter prizeAdapter;
    private GivenVo givenVo;
    private GivenCancelVo cancelVo;
    private SHARE_MEDIA shareMedia;
    /**
     * Kept in step with selectedOrderIds: both lists are added to and removed from together in the
     * row click handler and cleared together in showOrders, so their sizes match.
     */
    private List<MyPrizeBean.OrderListBean> selectedOrders = new ArrayList<>();
    private List<String> selectedOrderIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give;
    }

    @Override
    protected void initInjector() {
        // The injected presenters are null until inject runs, so attaching must follow it; both
        // are detached in onDestroy.
        getActivityComponent().inject(this);
        exchangePresenter.attachView(this);
        givePresenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleRes(R.string.my_prize);
        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(context));
        prizeAdapter = new CashPrizesAdapter(R.layout.list_item_cash_prize);
        prizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Once a prize is selected, only that prize can be toggled
                if (selectedOrders.size() != 1 || selectedOrders.get(0).getGameOrderId() == prizeAdapter.getData().get(position).getGameOrderId()) {
                    prizeAdapter.getData().get(position).setSelected(!prizeAdapter.getData().get(position).isSelected());
                    prizeAdapter.notifyItemChanged(position);
                    if (prizeAdapter.getData().get(position).isSelected()) {
                        selectedOrders.add(prizeAdapter.getData().get(position));
                        // The id is stored in its decimal string form, because GivenVo is built
                        // from this string list.
                        selectedOrderIds.add(prizeAdapter.getData().get(position).getGameOrderId() + "");
                    } else {
                        selectedOrders.remove(prizeAdapter.getData().get(position));
                        // Removes the first string equal to this order's id.
                        selectedOrderIds.remove(prizeAdapter.getData().get(position).getGameOrderId() + "");
                    }
                    updateSelectedCount();
                }
            }
        });
        prizeAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        prizeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(prizeAdapter);
        // initView makes no direct load call, so the first page depends on this refresh start
        // reaching onRefresh; posting defers it until the layout has been attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
        // Shows a count of 0 before any data arrives.
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        // Only the digits of the count are colored. The span starts at the end of the fixed prefix
        // and runs for the length of the count's decimal form, so with 12 selected it covers the
        // two characters right after the prefix.
        Spannable spannable = new SpannableString("已经勾选：" + selectedOrders.size() + " 个");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), "已经勾选：".length(),
                "已经勾选：".length() + (String.valueOf(selectedOrders.size())).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSelectedNumber.setText(spannable);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so that showOrders sees a page above 1 and appends;
        // showError undoes this on failure.
        pageIndex++;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes showOrders replace the data and clear the selection.
        pageIndex = 1;
        presenter.loadPrizeList(listType, pageIndex, pageSize);
    }

    @OnClick({R.id.btn_wechat, R.id.btn_qq})
    public void onViewClicked(View view) {
        // Taps are ignored while the loading dialog is up, so a second give can't start while one
        // is in flight.
        if (!LoadingUtils.isShowing()) {
            if (selectedOrderIds.size() == 0) {
                ToastUtils.show("请先勾选奖品");
                return;
            }
            // Holds the selected ids for the request sent after the switch.
            givenVo = new GivenVo(selectedOrderIds);
            switch (view.getId()) {
                case R.id.btn_wechat:
                    if (!CountDownUtils.isWeChatInstalled(context)){
                        ToastUtils.show("请先安装微信");
                        return;
                    }
                    BuriedPointTracker.getInstance().onEvent("e_my_price_WeChat_Giveta");
                    // shareMedia must be set before the request, because showGiveAwaySuccess reads it
                    // when the server replies.
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.btn_qq:
                    if (!CountDownUtils.isQqInstalled(context)){
                        ToastUtils.show("请先安装QQ");
                        return;
                    }
                    BuriedPointTracker.getInstance().onEvent("e_my_price_QQ_Giveta");
                    shareMedia = SHARE_MEDIA.QQ;
                    break;
            }
            // The dialog stays until hideLoading or dismissLoading dismisses it.
            LoadingUtils.show(activity, "赠送中");
            givePresenter.postGiveAway(givenVo);
        }
    }

    /**
     * On success the list is refreshed, which clears the selection. On failure the pending give is
     * cancelled, but only if showGiveAwaySuccess has already stored cancelVo.
     */
    private void shareGift(SHARE_MEDIA share_media, String shareUrl, String shareLogo, String title, String content) {
        // The share card links to shareUrl, with title, a thumbnail loaded from shareLogo, and
        // content as its description.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(context, shareLogo));
        umWeb.setDescription(content);

        // setPlatform sends straight to the chosen platform, which is the shareMedia set by the
        // button tapped.
        new ShareAction(this).withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(new ShareListener() {
                    @Override
                    public void onShareSuccess() {
                        ToastUtils.show("赠送成功");
                        // Restarting the refresh reloads page 1, whose showOrders clears the
                        // selection of the prize just given.
                        mRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.setRefreshing(true);
                            }
                        });
                    }

                    @Override
                    public void onShareFailed() {
                        if (cancelVo != null) {
                            givePresenter.cancelGiveAway(cancelVo);
                        }
                    }
                }).share();
    }

    @Override
    public void showOrders(List<MyPrizeBean.OrderListBean> prizeList) {
        // Page 1 replaces the data; any later page is appended.
        if (pageIndex == 1) {
            prizeAdapter.setNewData(prizeList);
            // An empty first page shows an empty-state layout in place of the list.
            if (prizeList.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                // The empty view fills the list area.
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setEmptyText("您还没有获得奖品哦").setStatus(LoadingLayout.STATUS_EMPTY);
                prizeAdapter.setEmptyView(loadingLayout);
            }
            // The selection is cleared because the old row objects were replaced.
            selectedOrders.clear();
            selectedOrderIds.clear();
            updateSelectedCount();
        } else {
            prizeAdapter.addData(prizeList);
        }
    }

    @Override
    public void showPageInfo(int totalPage, int currentPage) {
        // When more pages remain, the footer resets for the next load. Otherwise load-more ends,
        // and the end footer is hidden when there is a single page.
        if (totalPage > currentPage) {
            prizeAdapter.loadMoreComplete();
        } else {
            prizeAdapter.loadMoreEnd(totalPage == 1);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // Only a failed later page is rolled back. Loading page 3 and failing sets pageIndex to 2,
        // so the next load-more asks for page 3 again. A failed page 1 leaves the index at 1.
        if (pageIndex > 1) {
            pageIndex--;
            prizeAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showExchangeSuccess(String msg) {
        LoadingUtils.show(msg);
    }

    @Override
    public void dismissLoading() {
        // Also stops the pull refresh started by onRefresh or by the posted setRefreshing calls.
        LoadingUtils.dismiss();
        finishRefresh(mRefresh);
    }

    @Override
    public void showCancelSuccess() {

    }

    @Override
    public void showExchangeError(String msg) {

    }

    @Override
    public void showSummary(String tips) {

    }

    @Override
    public void showFeeAmount(int feeAmount) {

    }

    @Override
    public void showYuWa(YuWaBean yuWaBean) {

    }


    @Override
    public void showGiveAwaySuccess(GivenBean bean) {
        // Stored before sharing so that onShareFailed can cancel this give; it holds the latest
        // give until the next success replaces it.
        cancelVo = new GivenCancelVo(bean.getId(), bean.getGivenCode());
        shareGift(shareMedia, bean.getGivenUrl(), bean.getGivenImg(), bean.getGivenTitle(), bean.getGivenInfo());
    }

    @Override
    public void showShipFee(int shipFee) {

    }

    @Override
    public void onGiveFailed(String msg) {
        ToastUtils.show(msg);
        // Starting the refresh reloads the list after a failed give.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void showCancelError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach calls in initInjector.
        exchangePresenter.detachView();
        givePresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver results from the platform app it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
