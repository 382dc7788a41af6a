/*
 * Drives the home screen: a pull-to-refresh scroll view holding a looping banner pager, a tab
 * strip with a pinned twin, a pager of room-list pages, and queues of pop-up dialogs. Each resume
 * triggers an automatic refresh. Its listener asks the presenter for index, recharge-alert,
 * activity and advertisement data, and refreshes the room page now showing. The presenter answers
 * through the view callbacks: these fill the banners, build the tabs once, update the coin balance
 * and enqueue dialogs. Dialog lists are shown one at a time from the front, and each dialog's
 * close callback shows the next one.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.OperateBean;
import com.peltavan.pcg.ui.home.bean.RechageBean;
import com.peltavan.pcg.ui.home.contract.HomeContract;
import com.peltavan.pcg.ui.home.dialog.ChampionRewardDialog;
import com.peltavan.pcg.ui.home.dialog.DialogBuilder;
import com.peltavan.pcg.ui.home.dialog.GiveGiftDialog;
import com.peltavan.pcg.ui.home.dialog.GiveRewardDialog;
import com.peltavan.pcg.ui.home.dialog.IceRewardDialog;
import com.peltavan.pcg.ui.home.dialog.LoginRewardDialog;
import com.peltavan.pcg.ui.home.dialog.OperateDialog;
import com.peltavan.pcg.ui.home.dialog.RechargeActivityDialog;
import com.peltavan.pcg.ui.home.presenter.HomePresenter;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.widgets.JudgeNestedScrollView;
import com.peltavan.pcg.widgets.ScaleTransformer;
import com.peltavan.pcg.widgets.banner.LoopViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as the presenter's view and as the refresh layout's refresh listener, so pulling down and
 * onResume both end in refreshData.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView, OnRefreshListener {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.swipe_target)
    JudgeNestedScrollView nestedScrollView;
    @BindView(R.id.vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.copy_tab_layout)
    SlidingTabLayout copyTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Kept so that a banner click can map its page position back to the bean's URL; replaced by
     * every showBanners call.
     */
    private List<HomeBean.BannersBean> banners;
    private LoopViewPagerAdapter bannerAdapter;

    private List<HomeBean.RoomListBean> rooms;

    /**
     * Filled once by setupTabs, so its index equals the pager position; TabAdapter reads this same
     * list, and refreshData indexes it by currentTab.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Parallel to tabFragments: the title at index i belongs to the page at index i.
     */
    private String[] tabTitles;

    /**
     * Last balance from showGameCoin, and 0 until then; it is shown in the title bar and passed to
     * the game room in showRoom.
     */
    protected int gameCoin;

    /**
     * Queue shared by the login-reward dialog and the new-alert dialogs, so they appear one after
     * another in the order they were added.
     */
    final List<DialogBuilder> alertDialogs = new ArrayList<>();
    /**
     * Queue of recharge-activity dialogs built by showRechargeAlert; kept apart from the other
     * queues.
     */
    final List<DialogBuilder> rechargeDialogs = new ArrayList<>();

    /**
     * Queue of champion and ice reward dialogs from showRewardAlert; each dialog's close advances
     * only this list.
     */
    private List<DialogBuilder> rewardDialogs = new ArrayList<>();

    /**
     * Remembers whether the copy strip is visible, so visibility changes only on transitions and
     * not on every scroll event.
     */
    private boolean tabPinned;
    /**
     * False until the first showRooms call; the first call builds the tabs, and later calls only
     * update page 0.
     */
    private boolean roomsLoaded;
    /**
     * Written by both the tab-select and the page-change listeners, so it follows taps and swipes;
     * refreshData uses it to pick the page to refresh.
     */
    private int currentTab;
    /**
     * Status bar height, added in the scroll listener because getLocationOnScreen measures from
     * the top of the screen while getBottom is relative to the parent.
     */
    private int tabPinOffset;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        initTitleBar();

        // Only pull-to-refresh is used; the room pages are not paged through this layout.
        mRefresh.setEnableLoadMore(false);
        mVpBanner.setFocusableInTouchMode(true);
        mVpBanner.setFocusable(true);
        mVpBanner.requestFocus();
        // Leaves a 10 dp gap between banner pages and draws them through ScaleTransformer, with
        // the reverse drawing order flag set.
        mVpBanner.setPageMargin(DensityUtils.dp2px(context, 10.0F));
        mVpBanner.setPageTransformer(true, new ScaleTransformer());
        // The adapter is given the pager and the indicator container now; its images arrive later
        // through setBannerImages.
        bannerAdapter = new LoopViewPagerAdapter(mVpBanner, mLlIndicator);
    }

    private void initTitleBar() {
        // Read here, before the scroll listener is attached in initListener, so the pin check
        // never adds an unset offset.
        tabPinOffset = LoadingUtils.getStatusBarHeight(context);
        titleBar
                .setLeftText("申诉")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointTracker.getInstance().onEvent("e_room_appeal");

                        openActivity(MyGameRecordActivity.class);
                    }
                })
                .setTitleIcon(R.mipmap.home_logo)
                .setRightText(gameCoin + "")
                .setRightIcons(R.mipmap.home_title_icon, R.mipmap.home_recharge)
                .setRightBackground(R.drawable.selector_home_recharge)
                .setRightPadding(DensityUtils.dp2px(context, 5.0F), 0, DensityUtils.dp2px(context, 5.0F), 0)
                .setRightSize(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 24.0F))
                .setRightDrawablePadding(DensityUtils.dp2px(context, 6.0F))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointTracker.getInstance().onEvent("e_roomSelect_toRecharge");

                        openActivity(RechargeActivity.class);
                    }
                });
    }

    @Override
    protected void initListener() {
        setScrollListener();
        mRefresh.setOnRefreshListener(this);
        // Nested scrolling of the refresh layout is turned off on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRefresh.setEnableNestedScroll(false);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Kept in step with onPageSelected below, so a refresh targets the visible page
                // whichever way the user switched.
                currentTab = position;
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
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setScrollListener() {
        // Pins the tab strip by comparing the real strip's on-screen top with the copy strip's
        // bottom plus the status bar. For example, with a 24 px status bar and a copy bottom of
        // 100, the strip pins once its top reaches y ≤ 124. While pinned, setNeedScroll receives
        // false and the copy strip is shown; otherwise it receives true and the copy is hidden.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] viewLocation = new int[2];
                tabLayout.getLocationOnScreen(viewLocation);
                if (viewLocation[1] <= copyTabLayout.getBottom() + tabPinOffset) {
                    nestedScrollView.setNeedScroll(false);
                    if (!tabPinned) {
                        tabPinned = true;
                        copyTabLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    nestedScrollView.setNeedScroll(true);
                    if (tabPinned) {
                        tabPinned = false;
                        copyTabLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void setBannerImages(List<String> images) {
        // Images and banners are built in the same index order by showBanners, so the position a
        // click gets indexes the matching bean.
        bannerAdapter.setImages(images);
        bannerAdapter.setItemOnclickListener(new LoopViewPagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A banner with an empty or null URL ignores the click, and nothing is logged or
                // opened.
                if (!TextUtils.isEmpty(banners.get(position).getUrl())) {

                    BuriedPointTracker.getInstance().onEvent("e_ roomSelect_swiperPic", banners.get(position).getUrl());

                    WebViewActivity.start(context, banners.get(position).getUrl());
                }
            }
        });
    }


    @Override
    public void showBanners(List<HomeBean.BannersBean> bannersBeanList) {
        // Stored before the adapter gets its images, so the click handler never reads an older
        // list. A null list throws at size().
        this.banners = bannersBeanList;
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannersBeanList.size(); i++) {
            images.add(bannersBeanList.get(i).getImg());
        }
        setBannerImages(images);
    }

    @Override
    public void showRooms(List<HomeBean.LabelListBean> tabLists, List<HomeBean.RoomListBean> roomLists) {
        // Stored first because setupTabs hands this list to page 0.
        this.rooms = roomLists;
        if (!roomsLoaded) {
            roomsLoaded = true;
            setupTabs(tabLists);
        } else {
            // The home data's rooms belong to the first ("全部") page, whichever page is showing.
            HomeRoomFragment roomFragment = (HomeRoomFragment) tabFragments.get(0);
            roomFragment.setRooms(roomLists);
        }
    }

    /**
     * Builds one page per label. Page 0 is created with the room list already loaded, and the
     * other pages are created with their label id, which they load on their own. Both tab strips
     * are bound to the same pager, so they always show the same selection.
     */
    private void setupTabs(List<HomeBean.LabelListBean> tabLists) {
        tabTitles = new String[tabLists.size()];
        for (int i = 0; i < tabLists.size(); i++) {
            tabTitles[i] = tabLists.get(i).getLabelName();
            if (i == 0) {
                tabFragments.add(HomeRoomFragment.newInstance(rooms, i));
            } else {
                tabFragments.add(HomeRoomFragment.newInstance(tabLists.get(i).getId(), i));
            }
        }

        // The adapter is set only after tabFragments is complete, because getCount reads that list
        // directly.
        mViewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(mViewPager, tabTitles);
        copyTabLayout.setViewPager(mViewPager, tabTitles);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // Pager fills the screen below the title bar and the pinned tab strip
        params.height = DensityUtils.getScreenHeight()
                - titleBar.getToolbar().getHeight()
                - copyTabLayout.getHeight()
                - DensityUtils.dp2px(context, 54.0F) + 1;
        mViewPager.setLayoutParams(params);
    }


    @Override
    public void showError(String msg) {
        // Errors are shown only as a toast; the loaded state is left as it is.
        ToastUtils.show(msg);
    }

    @Override
    public void showGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
        // Keeps the field and the title text in step, so showRoom passes the balance shown.
        titleBar.setRightText(gameCoin + "");
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation started by autoRefresh or by a pull.
        mRefresh.finishRefresh();
    }

    @Override
    public void showAlert(HomeBean.AlertBean alert) {
        // A login-reward dialog is built only when isFirst equals 1. It is queued and not shown
        // here: it appears when showNextDialog next runs on alertDialogs, for example at the end
        // of showNewAlert.
        if (alert.getIsFirst() == 1) {
            LoginRewardDialog.Builder dialog = new LoginRewardDialog.Builder()
                    .setDayCoins(alert.getDayCoins())
                    .setWeekLoginDays(alert.getWeekLoginDays())
                    .setLoginDays(alert.getLoginDays());
            alertDialogs.add(dialog);

            dialog.setListener(new LoginRewardDialog.CloseListener() {
                @Override
                public void onClose(LoginRewardDialog dialog) {
                    showNextDialog(alertDialogs);
                }
            });

        }
    }

    @Override
    public void showNewAlert(List<HomeBean.NewAlertBean> newAlerts) {
        if (newAlerts != null) {
            for (HomeBean.NewAlertBean alert : newAlerts) {
                DialogBuilder dialog = null;

                if (alert.getType().equals("1") || alert.getType().equals("2")) {
                    dialog = new GiveRewardDialog.Builder();
                    ((GiveRewardDialog.Builder) dialog)
                            .setTitle(alert.getTitle())
                            .setContent(alert.getBody())
                            .setType(alert.getType())
                            .setBottomContent(alert.getBottom2())
                            .setGameCurrency(alert.getBottom());
                    ((GiveRewardDialog.Builder) dialog).setListener(new GiveRewardDialog.CloseListener() {
                        @Override
                        public void onClose(GiveRewardDialog dialog) {
                            showNextDialog(alertDialogs);
                        }
                    });

                } else if (alert.getType().equals("3") || alert.getType().equals("4")) {
                    dialog = new ChampionRewardDialog.ChampionRewardDialogBuilder();
                    ((ChampionRewardDialog.ChampionRewardDialogBuilder) dialog)
                            .setTitle(alert.getTitle())
                            .setContent(alert.getBody())
                            .setType(alert.getType())
                            .setBottomContent(alert.getBottom2())
                            .setImageUrl(alert.getBottom3())
                            .setGameCurrency(alert.getBottom());

                    ((ChampionRewardDialog.ChampionRewardDialogBuilder) dialog).setListener(new ChampionRewardDialog.ChampionRewardListener() {
                        @Override
                        public void onReceive(ChampionRewardDialog dialog, boolean close) {
                            // The queue advances only when the callback reports close as false;
                            // with true, the next dialog is not shown from here.
                            if (!close) {
                                showNextDialog(alertDialogs);
                            }
                        }
                    });

                } else if (alert.getType().equals("5")) {
                    dialog = new IceRewardDialog.Builder();
                    ((IceRewardDialog.Builder) dialog)
                            .setTitle(alert.getTitle())
                            .setContent(alert.getBody())
                            .setType(alert.getType())
                            .setBottomContent(alert.getBottom2())
                            .setImageUrl(alert.getBottom3());
                    ((IceRewardDialog.Builder) dialog).setListener(new IceRewardDialog.CloseListener() {
                        @Override
                        public void onClose(IceRewardDialog dialog) {
                            showNextDialog(alertDialogs);
                        }
                    });
                }

                // Unknown types leave dialog null and are skipped, so the queue holds only
                // buildable dialogs.
                if (dialog != null) {
                    alertDialogs.add(dialog);
                }
            }
            // Shows the head of the queue, which may be a login-reward dialog queued earlier by
            // showAlert.
            showNextDialog(alertDialogs);
        }
    }

    @Override
    public void showRechargeAlert(List<RechageBean.RechageAlertBean> rechargeAlerts) {
        if (rechargeAlerts != null) {
            for (RechageBean.RechageAlertBean alert : rechargeAlerts) {
                RechargeActivityDialog.Builder rechargeDialog = new RechargeActivityDialog.Builder();
                rechargeDialog.setContent(alert.getContent())
                        .setTitle(alert.getRedFont())
                        .setTime(alert.getCountDown())
                        .setStatus(alert.getStatus())
                        .setCancelable(true)
                        .setButtonName(alert.getButtonName());

                rechargeDialog.setListener(new RechargeActivityDialog.StatusResultListener() {
                    @Override
                    public void onResult(RechargeActivityDialog dialog, int result) {
                        switch (result) {
                            case 1:
                                // nullToEmpty keeps a missing alert id from reaching the tracker
                                // as null.
                                BuriedPointTracker.getInstance().onEvent("e_roomSelect_Rechargebag_Rushbuy", StringUtils.nullToEmpty(alert.getId()));
                                break;
                            case 2:
                                BuriedPointTracker.getInstance().onEvent("e_roomSelect_CouponPopupGoTo", StringUtils.nullToEmpty(alert.getId()));
                                break;
                            case 3:
                                BuriedPointTracker.getInstance().onEvent("e_roomSelect_CouponPopupGoTo", StringUtils.nullToEmpty(alert.getId()));
                                break;
                        }

                        openActivity(RechargeActivity.class);
                    }
                });

                rechargeDialogs.add(rechargeDialog);
            }
            showNextDialog(rechargeDialogs);
        }
    }

    @Override
    public void showRewardAlert(List<RechageBean.RewardAlertBean> rewardAlerts) {
        if (rewardAlerts != null) {
            for (RechageBean.RewardAlertBean alert : rewardAlerts) {
                if (alert.getType().equals("4")) {
                    ChampionRewardDialog.ChampionRewardDialogBuilder rewardDialog = new ChampionRewardDialog.ChampionRewardDialogBuilder();
                    rewardDialog.setTitle(alert.getTitle())
                            .setContent(alert.getBody())
                            .setType(alert.getType())
                            .setBottomContent(alert.getBottom2())
                            .setImageUrl(alert.getBottom3())
                            .setGameCurrency(alert.getBottom());

                    rewardDialog.setListener(new ChampionRewardDialog.ChampionRewardListener() {
                        @Override
                        public void onReceive(ChampionRewardDialog dialog, boolean close) {
                            if (!close) {
                                // As in showNewAlert, a close flag of true does not advance the
                                // queue.
                                showNextDialog(rewardDialogs);
                            }
                        }
                    });

                    rewardDialogs.add(rewardDialog);
                }else if(alert.getType().equals("5")){
                    IceRewardDialog.Builder rewardDialog = new IceRewardDialog.Builder();
                    rewardDialog.setTitle(alert.getTitle())
                            .setContent(alert.getBody())
                            .setType(alert.getType())
                            .setBottomContent(alert.getBottom2())
                            .setImageUrl(alert.getBottom3());
                    rewardDialog.setListener(new IceRewardDialog.CloseListener() {
                        @Override
                        public void onClose(IceRewardDialog dialog) {
                            showNextDialog(rewardDialogs);
                        }
                    });

                    rewardDialogs.add(rewardDialog);
                }

            }
            showNextDialog(rewardDialogs);
        }
    }

    @Override
    public void showActivities(List<OperateBean> operates) {
        showOperateDialog(operates.get(0));
    }

    @Override
    public void showRoom(HomeBean.RoomListBean roomData) {
        // The game screen receives the room, a false exercise flag and the current balance under
        // these keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomData", roomData);
        bundle.putBoolean("isExerciseRoom", false);
        bundle.putInt("gameCoin", gameCoin);

        BuriedPointTracker.getInstance().onEvent("e_roomSelect_room", roomData.getRoomId());

        openActivity(CraneGameActivity.class, bundle);
    }

    /**
     * Builds and shows one operation dialog at once, without queueing. Its listener sends internal
     * links by their URI path and opens web links with the user token appended. All text fields go
     * through nullToEmpty, so missing values become empty strings.
     */
    private void showOperateDialog(final OperateBean operateBean) {
        final OperateDialog.OperateDialogBuilder operateDialog = new OperateDialog.OperateDialogBuilder()
                .setClickListener(new OperateDialog.OperateClickListener() {
                    @Override
                    public void onOpenUri(OperateDialog dialog, Uri uri) {
                        BuriedPointTracker.getInstance().onEvent("e_roomSelect_OperatePopupGoTo", operateBean.getId());

                        // A URI with no path makes the switch throw, because switching on a null
                        // String throws; a path that matches no case does nothing.
                        switch (uri.getPath()) {
                            case "/recharge":
                                // gradientId is passed on as read, so it may be null when the
                                // query lacks it.
                                String gradientId = uri.getQueryParameter("gradientId");
                                RechargeActivity.start(context, gradientId);
                                break;
                            case "/gameRoom":
                                String roomType = uri.getQueryParameter("gameRoom");
                                // A missing gameRoom parameter becomes an empty string before it
                                // reaches the presenter.
                                mPresenter.loadRoom(StringUtils.nullToEmpty(roomType));
                                break;
                            case "/iceHouse":
                                ((MainActivity) getActivity()).selectTab(R.id.tb_invite);
                                break;
                        }
                    }

                    @Override
                    public void onOpenUrl(OperateDialog dialog, String url) {
                        // The token is joined with "&", so the URL is expected to already hold a
                        // query string.
                        WebViewActivity.start(context, url + "&token=" + UserManager.getInstance().getUserInfo().getUserToken());
                    }
                })
                .setTitle(StringUtils.nullToEmpty(operateBean.getTitle()))
                .setImageUrl(StringUtils.nullToEmpty(operateBean.getImg()))
                .setUri(StringUtils.nullToEmpty(operateBean.getUrl()))
                .setButtonText(StringUtils.nullToEmpty(operateBean.getBtnText()))
                .setCancelable(true);

        // Shown right away under a fixed tag, independent of the dialog queues.
        operateDialog
                .build()
                .show(getChildFragmentManager(), GiveGiftDialog.class.getSimpleName());
    }


    /**
     * Shows the head of the list and then removes it, so each call uses up one entry. Close
     * callbacks call this again with the same list. Example: [A, B] shows A and leaves [B];
     * closing A shows B and leaves []; a further call returns because the list is empty.
     */
    private void showNextDialog(List<DialogBuilder> dialogs) {
        if (dialogs.size() == 0) {
            return;
        }
        dialogs.get(0)
                .build()
                .show(getChildFragmentManager(), GiveRewardDialog.class.getSimpleName());
        dialogs.remove(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null check is needed because the adapter exists only once initView has run.
        if (bannerAdapter != null) {
            bannerAdapter.setAutoScroll(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh listener (onRefresh) loads the data.
        mRefresh.autoRefresh();
        if (bannerAdapter != null) {
            bannerAdapter.setAutoScroll(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    public void refreshData() {
        if (mPresenter != null) {
            // Requests are sent only while the presenter is injected. Results come back through
            // the show callbacks above.
            mPresenter.loadIndex(1, 1);
            mPresenter.loadRechargeAlerts();
            mPresenter.loadActivities();
        }

        if (mPresenter != null) {
            mPresenter.loadAdvertisements();
        }

        // Skipped until setupTabs has run, because tabFragments is empty before the first
        // showRooms.
        if (tabFragments.size() > currentTab) {
            HomeRoomFragment roomFragment = (HomeRoomFragment) tabFragments.get(currentTab);
            roomFragment.refresh();
        }
    }

    /**
     * Pages come from the fragment's own lists, so titles and fragments stay matched by index.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        /**
         * The base implementation, which detaches the fragment, is never called, so each page's
         * view stays attached once it has been created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive
        }
    }
}
