/*
 * Shows the ranking list for one game and mode. newInstance stores gameId and gameModeId in the
 * arguments, onCreate reads them back, and every onResume asks the presenter for ranks. The
 * presenter replies through three callbacks: showRanks fills the rows or shows an empty page,
 * showSelfRank supplies the user's own entry, and showToast shows an error page. The own entry
 * reaches SelfListener only while this page is visible, either when it arrives or later when
 * setUserVisibleHint turns true. A host with several such pages therefore always sees the entry of
 * the page on screen.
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
import com.peltavan.pcg.ui.discover.adapter.GameRankListAdapter;
import com.peltavan.pcg.ui.discover.bean.GameRankBean;
import com.peltavan.pcg.ui.discover.contract.GameRankContract;
import com.peltavan.pcg.ui.discover.presenter.GameRankPresenter;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

public class GameRankFragment extends BaseMvpFragment<GameRankPresenter> implements GameRankContract.GameRankView, BaseQuickAdapter.OnItemClickListener {

    private static final String GAME_MODE_ID_KEY = "gameModeId";
    private static final String GAME_ID_KEY = "gameId";
    @BindView(R.id.recycler_view)
    RecyclerView mSwipeTarget;

    @Inject
    GameRankListAdapter adapter;
    private String gameModeId;
    private String gameId;
    /**
     * This is the last own-rank entry received. It is cached so it can be replayed when the page
     * becomes visible.
     */
    private GameRankBean.SelfBean selfBean;
    private SelfListener listener;

    public static GameRankFragment newInstance(String gameModeId, String gameId) {
        GameRankFragment fragment = new GameRankFragment();
        Bundle args = new Bundle();
        args.putString(GAME_MODE_ID_KEY, gameModeId);
        args.putString(GAME_ID_KEY, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Replays the cached entry when the page becomes visible. It does nothing before
        // showSelfRank or setListener has run.
        if (isVisibleToUser && selfBean != null && listener != null) {
            listener.onSelfChanged(selfBean);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and they are passed to the presenter as null.
        if (getArguments() != null) {
            gameModeId = getArguments().getString(GAME_MODE_ID_KEY);
            gameId = getArguments().getString(GAME_ID_KEY);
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


    public void loadRanks() {
        if (mPresenter != null) {
            mPresenter.loadRanks(gameId, gameModeId);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mSwipeTarget.setLayoutManager(layoutManager);
        mSwipeTarget.setHasFixedSize(true);
        mSwipeTarget.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        mSwipeTarget.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // The load runs on every resume, before super.onResume, so each return to the page fetches
        // the ranks again.
        loadRanks();
        super.onResume();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void setListener(SelfListener listener) {
        this.listener = listener;
    }


    @Override
    public void showRanks(List<GameRankBean.RanksBean> ranksBeanList) {
        // setNewData runs first, so a null or empty result also clears any old rows before the
        // empty page is installed. A new LoadingLayout is built for each empty result.
        adapter.setNewData(ranksBeanList);
        if (ranksBeanList == null || ranksBeanList.size() == 0) {
            LoadingLayout layout = new LoadingLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 1: empty page
            layout.setStatus(LoadingLayout.STATUS_EMPTY);
            layout.setEmptyPageColor(R.color.white);
            adapter.setEmptyView(layout);
        }
    }

    @Override
    public void showSelfRank(GameRankBean.SelfBean self) {
        this.selfBean = self;
        // A hidden page only caches the entry, and setUserVisibleHint delivers it once the page is
        // shown.
        if (listener != null && getUserVisibleHint()) {
            listener.onSelfChanged(self);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Besides the toast, every message routed here replaces the adapter's empty view with an
        // error page. The error page shows only while the list has no rows.
        LoadingLayout layout = new LoadingLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 2: error page
        layout.setStatus(LoadingLayout.STATUS_ERROR);
        layout.setErrorPageColor(R.color.white);
        adapter.setEmptyView(layout);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The host implements this to display the user's own rank from whichever page is visible.
     */
    public interface SelfListener {
        void onSelfChanged(GameRankBean.SelfBean selfBean);
    }
}
