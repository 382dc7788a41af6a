/*
 * Shows one ranking list in a RecyclerView and reports the current user's own rank entry to a
 * listener. newInstance packs type, position and fromId into arguments, and onCreate reads them
 * back. initView builds the list and calls loadRankList at once, which sends type and fromId to
 * the injected presenter. The presenter answers through showRanks, showSelfRank and showToast, and
 * the last two paths swap an empty or error page in as the adapter's empty view. The self-rank
 * entry is kept in isMe and pushed to the listener when it arrives while visible, or later when
 * the fragment becomes visible.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.adapter.RankListAdapter;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.contract.RankContract;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * fragment 排名
 */
public class RankFragment extends BaseMvpFragment<RankPresenter> implements
        RankContract.RankView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Argument keys shared by newInstance and onCreate; if they drift apart, the fields silently
     * keep their defaults.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_FROM_ID = "fromId";

    private String type;
    private int position;

    private int fromId;

    @BindView(R.id.recycler_view)
    RecyclerView mSwipeTarget;

    private RankListAdapter adapter;
    /**
     * Latest self-rank entry from the presenter, kept so it can be replayed to the listener when
     * this page becomes the visible one.
     */
    private RankBean.IsMeBean isMe;
    private IsMeListener listener;
    private boolean requested;


    public static RankFragment newInstance(String type,
                                           int position, int fromId) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_FROM_ID, fromId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fires only on becoming visible and only when both a cached entry and a listener exist,
        // so a parent holding several of these fragments hears from the one being shown.
        if (isVisibleToUser && isMe != null && listener != null) {
            listener.onIsMeChanged(isMe);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment not created through newInstance keeps type null and fromId 0, and those are
        // what loadRankList then sends.
        if (getArguments() != null) {
            type = getArguments().getString(KEY_TYPE);
            position = getArguments().getInt(KEY_POSITION);
            fromId = getArguments().getInt(KEY_FROM_ID);
        }
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    public void loadRankList() {
        // mPresenter comes from injection; if it is still null, no request goes out and requested
        // stays false.
        if (mPresenter != null) {
            mPresenter.loadRankList(type, fromId);
            requested = true;
        }
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSwipeTarget.setLayoutManager(layoutManager);
        mSwipeTarget.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass nested scroll events up to a scrolling
        // parent.
        mSwipeTarget.setNestedScrollingEnabled(false);
        adapter = new RankListAdapter(R.layout.list_item_rank);
        adapter.setOnItemClickListener(this);
        mSwipeTarget.setAdapter(adapter);
        // The request starts as soon as the view is built, not when the page becomes visible.
        loadRankList();
    }

    @Override
    public void showRanks(List<RankBean.FyListBean> rankBeans) {
        // New data is set before the empty check, so an empty or null result clears the previous
        // rows, and the adapter then shows a white empty-status page instead.
        adapter.setNewData(rankBeans);
        if (rankBeans == null || rankBeans.size() == 0) {
            LoadingLayout loadingLayout = new LoadingLayout(context);
            loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            loadingLayout.setEmptyPageColor(R.color.white);
            adapter.setEmptyView(loadingLayout);
        }
    }


    @Override
    public void showSelfRank(RankBean.IsMeBean isMe) {
        this.isMe = isMe;
        // A page that is not visible only stores the entry; setUserVisibleHint(true) delivers it
        // later.
        if (listener != null && getUserVisibleHint()) {
            listener.onIsMeChanged(isMe);
        }
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showToast(String msg) {
        // Also serves as the error path: besides the message, an error-status page becomes the
        // empty view, which the adapter shows when it has no rows.
        ToastUtils.show(msg);
        LoadingLayout loadingLayout = new LoadingLayout(context);
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
        loadingLayout.setErrorPageColor(R.color.white);
        adapter.setEmptyView(loadingLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * 排行榜fragment回调监听
     */
    public interface IsMeListener {
        void onIsMeChanged(RankBean.IsMeBean isMe);
    }

    /**
     * 设置 IsMeBean 变化的监听
     */
    public void setOnIsMeListener(IsMeListener listener) {
        this.listener = listener;
    }
}
