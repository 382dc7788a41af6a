/*
 * Runs the discover screen, which has a horizontal prize list, a horizontal game list and a tabbed
 * reward pager. initView sets up both lists and an empty pager, then posts a call that turns the
 * refresh indicator on. onRefresh asks mPresenter for prizes and games and rewardListPresenter for
 * rewards. The replies come back through showPrizes, showGames and showRewards, and showRewards
 * rebuilds the tabs and pages in setupRewards. selectedIndex is shared by the tab listener, the
 * pager listener, setupRewards and the detail link, so the current reward tab stays the same
 * across refreshes.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.discover.activity.ColdPlayActivity;
import com.peltavan.pcg.ui.discover.activity.DiscoverActivity;
import com.peltavan.pcg.ui.discover.activity.RewardSynthesisActivity;
import com.peltavan.pcg.ui.discover.adapter.GameListAdapter;
import com.peltavan.pcg.ui.discover.adapter.SynthesisListAdapter;
import com.peltavan.pcg.ui.discover.bean.GameBean;
import com.peltavan.pcg.ui.discover.bean.RewardListBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.discover.contract.RewardContract;
import com.peltavan.pcg.ui.discover.contract.SynthesisContract;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;
import com.peltavan.pcg.ui.main.activity.GameWebViewActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.refresh.base.SwipeRefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 发现
 */

public class DiscoverFragment extends BaseMvpFragment<SyntheticPrizePresenter> implements SynthesisContract.SynthesisView, RewardContract.RewardView, SwipeRefreshListener {

    /**
     * Discover screen. mPresenter loads combinable prizes and games, rewardListPresenter loads the
     * reward tabs, and each tab is a RankFragment page.
     */
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    NestedScrollView mNestedScrollView;
    @Inject
    RankPresenter rankPresenter;

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rv_synthesis)
    RecyclerView mRvSynthesis;
    @BindView(R.id.rv_game)
    RecyclerView mRvGame;
    @Inject
    RewardListPresenter rewardListPresenter;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * These are the reward pages, one per reward, in server order. RewardPagerAdapter reads this
     * list live, so its size is the pager's page count.
     */
    private ArrayList<RankFragment> rankFragments = new ArrayList<>();
    private SynthesisListAdapter synthesisAdapter;
    private GameListAdapter gameAdapter;
    /**
     * Runs parallel to rankFragments, so index i is the title of page i. It is null until the
     * first showRewards, while rankFragments is still empty, so getPageTitle is never asked for
     * it.
     */
    private String[] rewardTitles;
    /**
     * Kept in sync by both the tab and the pager listeners. It survives refreshes so setupRewards
     * can restore the page, and it is passed to DiscoverActivity.
     */
    private int selectedIndex;

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
        // rewardListPresenter is attached here by hand; the matching detach is in onDestroy.
        rewardListPresenter.attachView(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        titleBar.setTitle("发现");
        mRvSynthesis.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        synthesisAdapter = new SynthesisListAdapter(context, this);
        mRvSynthesis.setAdapter(synthesisAdapter);
        mRvGame.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRefresh.setOnRefreshListener(this);
        // rankFragments is still empty here, so the pager has no pages until setupRewards runs.
        mViewPager.setAdapter(new RewardPagerAdapter(getChildFragmentManager()));
        // Posting queues setRefreshing(true) on the layout's message queue, so it runs after
        // initView returns rather than inside it.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run a second time after the field has been cleared.
        if (rewardListPresenter != null) {
            rewardListPresenter.detachView();
        }
        // After this, onRefresh would throw on rewardListPresenter, so no refresh may run once the
        // fragment is destroyed.
        rewardListPresenter = null;
        rankPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onPrizeItemClick(SyntheticPrizeBean bean, int imageBackgroundId) {
        if (!LoadingUtils.isFastClick()) {
            // The synthesis screen receives the combine id under "productId" and the tapped item's
            // background resource under "backgroundRes".
            Bundle bundle = new Bundle();
            bundle.putString("productId", bean.getCombineId());
            bundle.putInt("backgroundRes", imageBackgroundId);
            openActivity(RewardSynthesisActivity.class, bundle);
        }
    }

    /**
     * Rebuilds every reward page from scratch. For each index i, the tab title is rewardName and
     * the page is a RankFragment built from rewardCode, i and the constant 1. A new adapter is
     * then set so the pager reloads its count from the refilled list.
     */
    private void setupRewards(List<RewardListBean> rewardList) {
        rankFragments.clear();
        rewardTitles = new String[rewardList.size()];
        for (int i = 0; i < rewardList.size(); i++) {
            rewardTitles[i] = rewardList.get(i).getRewardName();
            rankFragments.add(RankFragment.newInstance(String.valueOf(rewardList.get(i).getRewardCode()), i, 1));
        }
        mViewPager.setAdapter(new RewardPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(rewardTitles);
        // Clamps the saved tab to the new list. With 3 rewards and selectedIndex 5, the pager goes
        // to page 2. With selectedIndex 1, it stays on page 1. With an empty list the target is
        // -1, and the pager has no pages.
        mViewPager.setCurrentItem(selectedIndex < rewardList.size() ? selectedIndex : rewardList.size() - 1);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//选中
                selectedIndex = position;
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens on the reward tab that is currently selected.
                DiscoverActivity.start(context, selectedIndex);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starts three loads. Each result comes back through its own callback: showPrizes,
        // showRewards or showGames.
        mPresenter.loadPrizes();
        rewardListPresenter.loadRewards();
        mPresenter.loadGames();
    }

    @Override
    public void showPrizes(List<SyntheticPrizeBean> list) {
        synthesisAdapter.setData(list);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showGames(List<GameBean> games) {
        //多一个没游戏的占位
        games.add(new GameBean());
        // Each refresh builds a fresh adapter and a fresh click listener and replaces the old
        // ones.
        gameAdapter = new GameListAdapter(games);
        mRvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean gameBean = (GameBean) adapter.getData().get(position);
                // Only items with a non-empty id react to a click and are reported to the tracker.
                if (gameBean != null && !StringUtils.isEmpty(gameBean.getId())) {
                    BuriedPointTracker.getInstance().onEvent("e_find_Penguin_Mini_Game", gameBean.getId());
                    // Type "1" opens the game URL in a web view, and "3" opens ColdPlayActivity
                    // with the id and name. Any other type is tracked but opens nothing. getType
                    // must not be null here, or equals throws.
                    if (gameBean.getType().equals("1")) {//h5游戏
                        GameWebViewActivity.start(context, gameBean.getUrl());
                    } else if (gameBean.getType().equals("3")) {
                        ColdPlayActivity.start(context, gameBean.getId(), gameBean.getName());
                    }
                }
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void stopRefreshing() {
        // The check turns this into a no-op when the indicator is already off, so it can be called
        // more than once per refresh.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showRewards(List<RewardListBean> rewards) {
        setupRewards(rewards);
    }

    /**
     * Messages that arrive here are dropped. Only showMessage and showError display text to the
     * user.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Reads rankFragments and rewardTitles at call time, so it reflects whatever setupRewards
     * stored last. FragmentPagerAdapter keeps each page it creates in the child fragment manager,
     * keyed by position.
     */
    private class RewardPagerAdapter extends FragmentPagerAdapter {

        public RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return rankFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return rewardTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return rankFragments.get(position);
        }
    }
}
