/*
 * Shows a recharge page for one RechangeInfoBean passed in the fragment arguments: a two-column
 * grid of cards, a three-column grid of amounts and, in discount mode, a banner with a title and a
 * countdown. onCreate reads the bean and its discount flag, getLayoutId picks the layout from that
 * flag, and initView fills the adapters and starts the countdown. Clicks and the end of the
 * countdown go to the hosting activity, which initView casts to OnRechargeListener. The countdown
 * subscription is replaced on restart and disposed in onDestroy.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.my.adapter.RechargeCardAdapter;
import com.peltavan.pcg.ui.my.adapter.RechargeListAdapter;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.widgets.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * usage ： 充值折扣页
 */
public class RechargeDiscountFragment extends BaseFragment {

    @BindView(R.id.rv_card)
    RecyclerView mRvCard;
    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;

    private RechargeCardAdapter cardAdapter;
    private RechargeListAdapter rechargeAdapter;
    private TextView discountTitle;
    private TextView discountTime;
    private RechangeInfoBean bean;
    /**
     * Copied from the bean in onCreate; it stays false when no arguments were set, which selects
     * the plain layout and the plain price fields.
     */
    private boolean discount;
    private OnRechargeListener listener;

    private Disposable countDownDisposable;

    public static RechargeDiscountFragment newInstance(RechangeInfoBean bean) {
        RechargeDiscountFragment fragment = new RechargeDiscountFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("gradientListBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (RechangeInfoBean) getArguments().getSerializable("gradientListBean");
            discount = bean.isDiscount();
        }
    }

    @Override
    protected int getLayoutId() {
        // Relies on discount having been set by onCreate before the layout is inflated.
        return discount ? R.layout.view_recharge_discount : R.layout.fragment_recharge_discount;
    }

    /**
     * 设置bannar内容
     */
    private void initDiscountViews() {
        // These two views are looked up by hand, not bound, and only in discount mode, so both
        // stay null in the other layout.
        discountTitle = rootView.findViewById(R.id.rp_title);
        discountTime = rootView.findViewById(R.id.rp_time);
        discountTitle.setText(bean.getDiscount());
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        listener = (OnRechargeListener) getActivity();

        if (discount) {
            initDiscountViews();
        }
        GridLayoutManager gm = new GridLayoutManager(context, 2);
        gm.setSmoothScrollbarEnabled(true);
        gm.setAutoMeasureEnabled(true);
        mRvCard.setLayoutManager(gm);
        mRvCard.setHasFixedSize(true);
        mRvCard.setNestedScrollingEnabled(false);
        mRvCard.addItemDecoration(new GridItemDecoration(context, DensityUtils.dp2px(context, 9.0F), R.color.transparent));
        cardAdapter = new RechargeCardAdapter();
        mRvCard.setAdapter(cardAdapter);

        GridLayoutManager rechargeManager = new GridLayoutManager(context, 3);
        rechargeManager.setSmoothScrollbarEnabled(true);
        rechargeManager.setAutoMeasureEnabled(true);
        mRvRecharge.setLayoutManager(rechargeManager);
        mRvRecharge.setHasFixedSize(true);
        mRvRecharge.setNestedScrollingEnabled(false);
        mRvRecharge.addItemDecoration(new GridItemDecoration(context, DensityUtils.dp2px(context, 5.0F), R.color.transparent));
        rechargeAdapter = new RechargeListAdapter();
        mRvRecharge.setAdapter(rechargeAdapter);

        cardAdapter.setCardList(bean.getCardList());
        rechargeAdapter.setDiscountMode(bean.isDiscount());
        rechargeAdapter.setGradientList(bean.getGradientList());
        applyRechargeType(bean.getIsFirst());
        // Integer division truncates: 5500 gives 5 seconds, and anything under 1000 gives 0, which
        // starts no timer.
        startCountDown(bean.getSurplusTime() / 1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A card with rechargeType 1 logs the weekly event; any other value logs the
                // monthly one.
                if (cardAdapter.getData().get(position).getRechargeType() == 1) {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_weeklyPriceConfirm");
                } else {
                    BuriedPointTracker.getInstance().onEvent("p_recharge_monthlyPriceConfirm");
                }
                // Discount mode sends the card's newPrice, otherwise its price; either string goes
                // through Double.parseDouble, which throws on text that is not a number.
                listener.onPriceSelected(discount ? Double.parseDouble(cardAdapter.getData().get(position).getNewPrice())
                        : Double.parseDouble(cardAdapter.getData().get(position).getPrice()), cardAdapter.getData().get(position));
            }
        });

        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event name ends with the item's price text, so a price of "30" logs
                // "p_recharge_30".
                BuriedPointTracker.getInstance().onEvent("p_recharge_" + rechargeAdapter.getData().get(position).getPrice());
                // Discount mode reports only a price; the plain mode also passes the item's
                // gradient id through onGradientSelected.
                if (discount) {
                    listener.onPriceSelected(Double.parseDouble(rechargeAdapter.getData().get(position).getNewPrice()),
                            rechargeAdapter.getData().get(position));
                } else {
                    listener.onGradientSelected(rechargeAdapter.getData().get(position).getGradientId(),
                            Double.parseDouble(rechargeAdapter.getData().get(position).getPrice()), rechargeAdapter.getData().get(position));
                }
            }
        });
    }

    /**
     * 把首充标识转成整数交给充值列表
     *
     * @param isFirst 首充标识,为空时按0处理
     */
    private void applyRechargeType(String isFirst) {
        // Null or empty text becomes 0; otherwise the text is parsed, so "1" gives 1 and
        // non-numeric text throws NumberFormatException.
        rechargeAdapter.setRechargeType(TextUtils.isEmpty(isFirst) ? 0 : Integer.valueOf(isFirst));
    }

    /**
     * 把秒数转成"时 ： 分 ： 秒"形式的剩余时间文字
     *
     * @param time 秒数
     */
    public static String formatCountDown(long time) {
        // Example: 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as 01 ： 02 ： 05. Hours are not wrapped at 24, so 90000 gives 25.
        long hours = time / (60 * 60);
        long minutes = ((time % 3600) / 60);
        long seconds = time % 60;
        return "超值特惠剩余时间 " + String.format("%02d", hours) + " ： " + String.format("%02d", minutes) + " ： " + String.format("%02d", seconds);
    }

    private void startCountDown(long time) {
        // Disposing a running timer first keeps two timers from writing the same text.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // A zero or negative time sets no text, starts no timer and never calls
        // onCountDownFinished. Only the discount layout has rp_time; without it the timer runs
        // with no text.
        if (time > 0) {
            if (discountTime != null) {
                // Sets the starting value at once instead of waiting for the first callback.
                discountTime.setText(formatCountDown(time));
            }
            countDownDisposable = CountDownUtils.countDown(time, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Positive values refresh the text; a value of 0 or less counts as the end and
                    // notifies the listener.
                    if (aLong > 0) {
                        if (discountTime != null) {
                            discountTime.setText(formatCountDown(aLong));
                        }
                    } else {
                        listener.onCountDownFinished();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callback from touching views or the listener after the
        // fragment is destroyed.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            countDownDisposable.dispose();
    }

    /**
     * 点击监听器
     */
    public interface OnRechargeListener {
        /**
         * 金额被点击
         *
         * @param price 金额
         * @param bean  item内容
         */
        void onPriceSelected(double price, RechangeInfoBean.GradientListBean bean);

        /**
         * 选中阶梯计费组件
         *
         * @param gradientId 阶梯id
         * @param price      金额
         * @param bean       item内容
         */
        void onGradientSelected(int gradientId, double price, RechangeInfoBean.GradientListBean bean);

        /**
         * 礼包被点击
         *
         * @param bean item内容
         */
        void onPackageSelected(RechangeInfoBean.RechagePackageListBean bean);

        /**
         * 倒计时结束
         */
        void onCountDownFinished();
    }
}
