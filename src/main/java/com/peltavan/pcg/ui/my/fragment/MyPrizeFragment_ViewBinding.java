/*
 * Connects MyPrizeFragment to its layout. The constructor writes nine views into the fragment's
 * fields and sends clicks on four views to onViewClicked, which branches on the tapped view's id.
 * unbind nulls those fields, detaches the four listeners using views held here, and drops the
 * target. A second call throws.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

/**
 * Must be constructed on the UI thread with a source that contains every listed id. Butterknife's
 * find and cast helpers throw if one is missing or has another type.
 */
public class MyPrizeFragment_ViewBinding<T extends MyPrizeFragment> implements Unbinder {
    protected T target;

    private View tvExchangeGameCurrencyView;

    private View tvSendView;

    private View llGiveView;

    private View ivDoubtView;

    @UiThread
    public MyPrizeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        // tv_exchange_game_currency and tv_send are both fragment fields and click sources. Each
        // is found once and then cast, so one View serves both roles.
        view = Utils.findRequiredView(source, R.id.tv_exchange_game_currency, "field 'mTvExchangeGameCurrency' and method 'onViewClicked'");
        target.mTvExchangeGameCurrency = Utils.castView(view, R.id.tv_exchange_game_currency, "field 'mTvExchangeGameCurrency'", TextView.class);
        tvExchangeGameCurrencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five header views are fields only. ll_jishou's visibility and the give icon's look
        // are set from them in initView.
        target.mLlJishou = Utils.findRequiredViewAsType(source, R.id.ll_jishou, "field 'mLlJishou'", LinearLayout.class);
        target.tvCumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative, "field 'tvCumulative'", TextView.class);
        target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
        target.tvGave = Utils.findRequiredViewAsType(source, R.id.tv_gave, "field 'tvGave'", TextView.class);
        target.ivGive = Utils.findRequiredViewAsType(source, R.id.iv_give, "field 'ivGive'", ImageView.class);
        // iv_doubt and ll_give exist here only as click sources. The fragment never holds them, so
        // unbind relies on the stored fields.
        view = Utils.findRequiredView(source, R.id.iv_doubt, "method 'onViewClicked'");
        ivDoubtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_give, "method 'onViewClicked'");
        llGiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Fields are cleared first, then listeners, then the target, which is the value the
     * repeat-call guard checks.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeTarget = null;
        target.mRefresh = null;
        target.mTvExchangeGameCurrency = null;
        target.mTvSend = null;
        target.mLlJishou = null;
        target.tvCumulative = null;
        target.tvYesterday = null;
        target.tvGave = null;
        target.ivGive = null;

        // Removing each listener releases the anonymous listener's reference to the fragment.
        tvExchangeGameCurrencyView.setOnClickListener(null);
        tvExchangeGameCurrencyView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivDoubtView.setOnClickListener(null);
        ivDoubtView = null;
        llGiveView.setOnClickListener(null);
        llGiveView = null;

        this.target = null;
    }
}
