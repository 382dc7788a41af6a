/*
 * Shows a recharge package page: the first package in the list carried by a RechangeInfoBean gets
 * a title, a price, a three-column grid of its items and a countdown. onCreate reads the list from
 * the arguments. initView and initListener act only when the list has a non-null first entry, and
 * only in that case are the adapter and listener set. A tap on the whole block or on any item
 * reports the same package to the hosting activity, as does the end of the countdown. The timer is
 * disposed in onDestroy.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.my.adapter.RechargePackageAdapter;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.utils.CountDownUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * usage ： 充值礼包页
 */
public class RechargePackageFragment extends BaseFragment {

    @BindView(R.id.rp_title)
    TextView rpTitle;
    @BindView(R.id.rp_time)
    TextView rpTime;
    @BindView(R.id.rp_rv)
    RecyclerView rpRv;
    @BindView(R.id.rp_amount)
    TextView rpAmount;
    @BindView(R.id.rp_layout)
    RelativeLayout rpLayout;

    private RechargePackageAdapter packageAdapter;
    private List<RechangeInfoBean.RechagePackageListBean> packageList;
    private RechangeInfoBean.RechagePackageListBean packageBean;

    private Disposable countDownDisposable;
    private RechargeDiscountFragment.OnRechargeListener listener;

    public static RechargePackageFragment newInstance(RechangeInfoBean bean) {
        RechargePackageFragment fragment = new RechargePackageFragment();
        Bundle args = new Bundle();
        // This key differs from the discount page's key; onCreate reads back this same key.
        args.putSerializable("listBeans", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            RechangeInfoBean bean = (RechangeInfoBean) getArguments().getSerializable("listBeans");
            packageList = bean.getRechagePackageList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_package;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Only index 0 is shown and later packages are ignored. A null or empty list leaves the
        // views without data and starts no timer.
        if (packageList != null && packageList.size() > 0 && packageList.get(0) != null) {
            packageBean = packageList.get(0);
            // The host activity must implement OnRechargeListener, or this cast throws
            // ClassCastException.
            listener = (RechargeDiscountFragment.OnRechargeListener) getActivity();
            GridLayoutManager gm = new GridLayoutManager(context, 3);
            gm.setSmoothScrollbarEnabled(true);
            gm.setAutoMeasureEnabled(true);
            rpRv.setLayoutManager(gm);
            rpRv.setHasFixedSize(true);
            rpRv.setNestedScrollingEnabled(false);
            packageAdapter = new RechargePackageAdapter();
            rpRv.setAdapter(packageAdapter);
            packageAdapter.setPackageList(packageBean.getPackageList());
            rpTitle.setText(packageBean.getName());
            rpAmount.setText(String.valueOf(packageBean.getPrice()));
            // Integer division truncates: 61999 gives 61 seconds, and anything under 1000 gives 0,
            // so no timer starts.
            startCountDown(packageBean.getSurplusTime() / 1000);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This is the same condition as in initView, the only case in which packageAdapter is
        // created there.
        if (packageList != null && packageList.size() > 0 && packageList.get(0) != null) {
            rpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The block and every item both send the whole package, not the tapped entry.
                    if (listener != null && packageBean != null) {
                        listener.onPackageSelected(packageBean);
                    }
                }
            });
            packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null && packageBean != null) {
                        listener.onPackageSelected(packageBean);
                    }
                }
            });
        }
    }

    /**
     * 把秒数转成"时 ： 分 ： 秒"形式的剩余时间文字
     *
     * @param time 秒数
     */
    public static String formatCountDown(long time) {
        // Same arithmetic as the discount page with a different prefix: 7261 gives 2 hours, 61 /
        // 60 = 1 minute and 1 second, shown as 02 ： 01 ： 01.
        long hours = time / (60 * 60);
        long minutes = ((time % 3600) / 60);
        long seconds = time % 60;
        return "特惠活动剩余时间 " + String.format("%02d", hours) + " ： " + String.format("%02d", minutes) + " ： " + String.format("%02d", seconds);
    }

    private void startCountDown(long time) {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (time > 0) {
            // Unlike on the discount page, rpTime is always bound here, so there is no null check.
            rpTime.setText(formatCountDown(time));
            countDownDisposable = CountDownUtils.countDown(time, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (aLong > 0) {
                        rpTime.setText(formatCountDown(aLong));
                    } else {
                        // The timer starts only inside initView's guard, where listener has been
                        // set.
                        listener.onCountDownFinished();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal stops callbacks that would otherwise write to rpTime and call the listener
        // after destruction.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            countDownDisposable.dispose();
    }
}
