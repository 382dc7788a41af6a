/*
 * Runs the app's main screen: a bottom tab bar that swaps four lazily created fragments inside one
 * container, and a chest panel whose grid of boxes a door button opens and closes. BoxPresenter
 * returns box data through the BoxView callbacks, which update the tab counter, the grid, a
 * countdown and the chest dialogs, while taps on grid items and dialog buttons call back into the
 * presenter. Paying for a box goes from showUnlockFee to a payment dialog that calls openBox, and
 * showPayInfo hands the result to PayPresenter. The outcome then arrives through WechatPayEvent or
 * onPaySuccess and payFailed, all acting on the stored pendingPayBoxId. A gift stored in shared
 * preferences is checked at start-up through GiveAwayPresenter, and push messages arriving over
 * EventBus are queued into ChestDialogManager.
 */
package com.peltavan.pcg.ui.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.config.Constants;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.events.WechatPayEvent;
import com.peltavan.pcg.push.PushDataBean;
import com.peltavan.pcg.push.PushMsgService;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.home.bean.AcceptGivenBean;
import com.peltavan.pcg.ui.home.bean.BoxIndexBean;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.bean.UnlockFeeBean;
import com.peltavan.pcg.ui.home.dialog.ChestDetailDialog;
import com.peltavan.pcg.ui.home.dialog.ChestDialogManager;
import com.peltavan.pcg.ui.home.dialog.DayBoxDialog;
import com.peltavan.pcg.ui.home.dialog.OpenChestDialog;
import com.peltavan.pcg.ui.home.dialog.ReceiveGiftDialog;
import com.peltavan.pcg.ui.home.dialog.RefusingGiftsDialog;
import com.peltavan.pcg.ui.home.dialog.SuccessReceiveDialog;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.main.contract.BoxContract;
import com.peltavan.pcg.ui.main.presenter.BoxPresenter;
import com.peltavan.pcg.ui.my.contract.GiveAwayContract;
import com.peltavan.pcg.ui.my.contract.PayMvp;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.adapter.ChestListAdapter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.dialog.RechargePaymentDialog;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.MainTabBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseMvpActivity<BoxPresenter> implements BoxContract.BoxView, PayMvp.MyPageListener, GiveAwayContract.View {

    /**
     * Bound by ButterKnife. onTabClicked adds the tab fragments to the container with this same
     * id.
     */
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rg_menu)
    LinearLayout mRgMenu;
    @BindView(R.id.tb_home)
    MainTabBar tbHome;
    @BindView(R.id.tb_my)
    MainTabBar tbMy;
    @BindView(R.id.tb_invite)
    MainTabBar tbInvite;
    @BindView(R.id.tb_discover)
    MainTabBar tbDiscover;
    /**
     * Chest grid. Its visibility is the open or closed state of the chest panel: the door click
     * reads it, and onPause resets it to GONE.
     */
    @BindView(R.id.rv_chest)
    RecyclerView rvChest;
    @BindView(R.id.iv_tab_chest)
    ImageView ivTabChest;
    /**
     * Shows the usable and total box counts from showBoxIndex. The text turns grey when usable is
     * 0.
     */
    @BindView(R.id.tv_tab_content)
    TextView tvTabContent;
    /**
     * Clock icon that is visible and spinning only while the index status is 1.
     */
    @BindView(R.id.iv_tab_time)
    ImageView ivTabTime;
    @BindView(R.id.ll_dimension_door)
    LinearLayout mLlDimensionDoor;
    @BindView(R.id.ibt_tips)
    ImageButton ibtTips;
    /**
     * Tip bubble shown at most once, guarded by the stored isShowBoxTips flag. The tip button, the
     * door or onPause hides it again.
     */
    @BindView(R.id.layout_tips)
    FrameLayout layoutTips;
    @BindView(R.id.tv_tips_txt)
    TextView tvTipsTxt;
    /**
     * Injected adapter that holds the grid data, including placeholder cells, and draws the
     * remaining unlock time pushed to it by startCountdown.
     */
    @Inject
    ChestListAdapter chestAdapter;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press is always more than 2000 ms later and only warns.
     */
    private long lastBackPressTime = 0;
    private HomeFragment homeFragment;
    private FragmentManager fragmentManager;
    /**
     * A new transaction is started for each tab switch and is used only within onTabClicked.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Id of the selected tab view. It starts at 0, which matches no tab, so the first onTabClicked
     * always switches and its hideFragment call hides nothing.
     */
    private int currentTabId = 0;
    private MyFragment myFragment;
    private InviteFragment inviteFragment;
    private DiscoverFragment discoverFragment;
    /**
     * Set by serviceConnection once the push service is bound, and cleared when it disconnects.
     */
    private PushMsgService pushService;
    //微信支付的接口
    private IWXAPI wxApi;
    //是否有倒计时中的宝箱
    private boolean hasCountingBox;
    /**
     * The last chest detail dialog built. showBoxItem checks it to refresh a visible dialog
     * instead of opening a second one.
     */
    private BaseDialogFragment dialog;
    //倒计时任务
    private Disposable countdownDisposable;
    /**
     * Attached in initInjector and detached in onDestroy. Its results come back through the
     * PayMvp.MyPageListener methods near the end of this class.
     */
    @Inject
    PayPresenter payPresenter;
    //赠送礼物
    @Inject
    GiveAwayPresenter acceptGivenPresenter;
    //点击宝箱的索引
    private int clickedPosition;
    //待支付的宝箱id
    private int pendingPayBoxId;
    //等待微信支付回调标识
    private boolean awaitingWechatPay;

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化注入参数
     */
    @Override
    protected void initInjector() {
        // Injection has to run first, because it fills both presenter fields that are attached on
        // the next lines.
        getActivityComponent().inject(this);
        acceptGivenPresenter.attachView(this);
        payPresenter.attachView(this);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        //绑定推送服务
        bindPushService();
        //注册接收推送消息数据-EventBus
        EventBus.getDefault().register(this);
        // Must be set before the onTabClicked call below, which begins its transaction on this
        // manager.
        fragmentManager = getSupportFragmentManager();
        //微信支付
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        // Registers the app id before payPresenter receives wxApi in showPayInfo. onDestroy
        // unregisters and detaches it.
        wxApi.registerApp(Constants.WECHAT_APP_ID);
        //初始化宝箱recyclerview
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Three columns per row. showBoxList pads short lists to three items, so the grid always
        // fills at least one row.
        rvChest.setLayoutManager(layoutManager);
        rvChest.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not take part in its parent's scrolling.
        rvChest.setNestedScrollingEnabled(false);
        rvChest.setAdapter(chestAdapter);
        //初始化选中首页
        onTabClicked(tbHome);
        // Requests the daily chest state once per creation. loadBoxIndex, by contrast, runs on
        // every resume.
        presenter.loadDailyBox();
        // 是否有赠送的礼物弹框
        if (!StringUtils.isEmpty(SpUtils.getString("acceptGivenId")) && !StringUtils.isEmpty(SpUtils.getString("acceptGivenCode")))
            acceptGivenPresenter.hasAcceptGiveAway(new GivenCancelVo(SpUtils.getString("acceptGivenId"), SpUtils.getString("acceptGivenCode")));

    }

    /**
     * 页面恢复时刷新宝箱数据
     */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the tab's box count and icon always show fresh
        // server data.
        presenter.loadBoxIndex();
        super.onResume();
    }

    /**
     * 监听点击recycleView的选择事件
     */
    @Override
    protected void initListener() {
        super.initListener();
        chestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, which can include the status -1
                // placeholders added by showBoxList.
                BoxListBean item = (BoxListBean) adapter.getData().get(position);
                // Status 1 is a box counting down: its details are fetched first and shown by
                // showBoxItem at the remembered position. Status 2 calls selectBox directly.
                // Status -1 placeholders ignore taps, and every other status opens the detail
                // dialog with the list item as it is.
                if (item.getStatus() == 1) {
                    //倒计时中的宝箱
                    clickedPosition = position;
                    LoadingUtils.show(MainActivity.this.context, "");
                    presenter.loadBoxDetail(item.getId());
                } else if (item.getStatus() == 2) {
                    presenter.selectBox(item.getId());
                } else if (item.getStatus() != -1) {
                    //点击宝箱，显示详情
                    showChestDetailDialog(item, position);
                }
            }
        });

    }

    /**
     * 绑定推送服务
     */
    private void bindPushService() {
        // BIND_AUTO_CREATE starts the service if needed. The binding lasts until unbindPushService
        // runs in onDestroy.
        Intent intent = new Intent(this, PushMsgService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑推送服务
     */
    private void unbindPushService() {
        // The binding is released whether or not the service has connected.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Casts the binder to PushMsgService.LocalBinder, which works only for the in-process service
     * bound in bindPushService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            pushService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pushService = ((PushMsgService.LocalBinder) service).getService();
        }
    };

    /**
     * 隐藏指定Tab的Fragment
     */
    private void hideFragment(int tabId, FragmentTransaction transaction) {
        // Hides only fragments that already exist. An id with no case, such as the initial 0,
        // leaves the transaction unchanged.
        switch (tabId) {
            case R.id.tb_home:
                if (homeFragment != null)
                    transaction.hide(homeFragment);
                break;
            case R.id.tb_discover:
                if (discoverFragment != null)
                    transaction.hide(discoverFragment);
                break;
            case R.id.tb_invite:
                if (inviteFragment != null)
                    transaction.hide(inviteFragment);
                break;
            case R.id.tb_my:
                if (myFragment != null)
                    transaction.hide(myFragment);
                break;
        }
    }

    /**
     * 两秒内再按一次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms after an earlier one at 7000 ms is 3000 ms apart, so it
        // only warns and stores 10000; a second press at 11500 ms is 1500 ms apart and exits.
        // Returning true consumes back in both cases, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show("再按一次退出应用");
            } else {
                App.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 推送消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSuccessEvent(PushEvent pushEvent) {
        //消息解析
        if (pushEvent.getPushDataBean() != null) {
            // Structured data takes priority. When a PushDataBean is present, each content string
            // is queued, and the plain info text is used only when no bean exists.
            List<PushDataBean.DataBean> dataBeanList = pushEvent.getPushDataBean().getData();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // Messages are queued in order, one per data entry. ChestDialogManager is
                    // dismissed in onStop and released in onDestroy.
                    ChestDialogManager.getInstance().addMessage(dataBeanList.get(i).getContent());
                }
            }
        } else {
            // Falls back to the plain info text. An empty string queues nothing.
            if (!pushEvent.getInfo().isEmpty())
                ChestDialogManager.getInstance().addMessage(pushEvent.getInfo());
        }
    }

    @Override
    protected void onPause() {
        // Leaving the page closes the chest list and stops the countdown. Reopening it through the
        // dimension door reloads the box list.
        rvChest.setVisibility(View.GONE);
        // The tip layout is hidden only while its close button is visible on screen.
        if (ibtTips.isShown()) {
            layoutTips.setVisibility(View.GONE);
        }
        cancelCountdown();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the chest message dialog once the screen is no longer visible. Queued messages
        // are only released later, in onDestroy.
        ChestDialogManager.getInstance().dismiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChestDialogManager.getInstance().release();
        // Records the page visit with the enter and exit times inherited from the base activity,
        // then uploads the collected tracking events.
        BuriedPointTracker.getInstance().trackPage("p_roomSelect", pageEnterTime, pageExitTime);
        BuriedPointTracker.getInstance().upload();
        // After this, push and payment events no longer reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        //注销activity
        App.getInstance().unregisterActivity(this);
        //解绑推送服务
        unbindPushService();
        acceptGivenPresenter.detachView();
        payPresenter.detachView();
        //取消倒计时
        cancelCountdown();
        //反注册微信支付
        if (wxApi != null) {
            // The payment API is unregistered, detached and set to null, matching the registration
            // done in initView.
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        //停止旋转动画
        stopTimeAnimation();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        // Does nothing if no task exists or the task is already disposed, so pause, destroy, the
        // door and startCountdown can all call it.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Replaces any running countdown with one for leftSeconds. A value of zero or less leaves no
     * countdown running and does not touch the adapter. For each value the countdown delivers, the
     * display refreshes on whole minutes and every second in the last minute. For example, 119
     * gives (119+1) % 60 == 0 and refreshes, while 118 does not. A value of 0 or below reloads the
     * box list, and its showBoxList may start a new countdown.
     */
    private void startCountdown(int leftSeconds) {
        cancelCountdown();
        if (leftSeconds > 0) {
            // Shows the starting time at once instead of waiting for the first minute boundary.
            chestAdapter.updateUnlockedCount(leftSeconds);
            countdownDisposable = CountDownUtils.countDown(leftSeconds,
                    new Consumer<Long>() {
                        @Override
                        public void accept(Long secondsLeft) throws Exception {
                            //每分钟刷新一次
                            if (((secondsLeft + 1) % 60 == 0)) {
                                Log.e("setNextTime", "刷新");
                                chestAdapter.updateUnlockedCount(secondsLeft.intValue());
                            }
                            //小于60秒每秒钟刷新倒计时展示
                            if (secondsLeft < 60) {
                                chestAdapter.updateUnlockedCount(secondsLeft.intValue());
                            }
                            //倒计时结束，重新加载
                            if (secondsLeft <= 0) {
                                presenter.loadBoxList();
                            }
                        }
                    });
        }
    }

    /**
     * 程序全局底部Bar的切换
     *
     * @param tabID
     */
    public void selectTab(int tabID) {
        // Public entry point that switches tabs by view id. It goes through onTabClicked, so
        // selection styling, tracking and the fragment swap stay the same. Unknown ids do nothing.
        switch (tabID) {
            case R.id.tb_home:
                onTabClicked(tbHome);
                break;
            case R.id.tb_discover:
                onTabClicked(tbDiscover);
                break;
            case R.id.tb_invite:
                onTabClicked(tbInvite);
                break;
            case R.id.tb_my:
                onTabClicked(tbMy);
                break;
        }
    }

    /**
     * 首页 我的 发现 宝藏  Tab的按钮点击
     *
     * @param v
     */
    @OnClick({R.id.tb_home, R.id.tb_my, R.id.tb_discover, R.id.tb_invite})
    public void onTabClicked(View v) {
        // Choosing the current tab again does nothing, so HomeFragment.refreshData runs only when
        // arriving from another tab or at start-up.
        if (v.getId() != currentTabId) {
            // 切换底部按钮状态
            updateTabSelection(v.getId());
            // One transaction per switch: it adds or shows the target fragment, hides the previous
            // tab's fragment, and commits.
            fragmentTransaction = fragmentManager.beginTransaction();
            switch (v.getId()) {
                case R.id.tb_home:
                    //首页
                    BuriedPointTracker.getInstance().onEvent("e_login_tab_play");
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.newInstance();
                        // Each fragment is created once and later only shown or hidden, so its
                        // state lasts across tab switches.
                        fragmentTransaction.add(R.id.fl_container, homeFragment);
                    } else {
                        fragmentTransaction.show(homeFragment);
                    }
                    // Home is the only tab whose data is refreshed on every switch to it.
                    homeFragment.refreshData();
                    break;
                case R.id.tb_discover:
                    //发现
                    BuriedPointTracker.getInstance().onEvent("e_login_tab_find");
                    if (discoverFragment == null) {
                        discoverFragment = DiscoverFragment.newInstance();
                        fragmentTransaction.add(R.id.fl_container, discoverFragment);
                    } else {
                        fragmentTransaction.show(discoverFragment);
                    }
                    break;
                case R.id.tb_invite:
                    //邀请
                    BuriedPointTracker.getInstance().onEvent("e_login_tab_invitation");
                    if (inviteFragment == null) {
                        inviteFragment = InviteFragment.newInstance();
                        fragmentTransaction.add(R.id.fl_container, inviteFragment);
                    } else {
                        fragmentTransaction.show(inviteFragment);
                    }
                    break;
                case R.id.tb_my:
                    //我的
                    BuriedPointTracker.getInstance().onEvent("e_login_tab_my");
                    if (myFragment == null) {
                        myFragment = MyFragment.newInstance();
                        fragmentTransaction.add(R.id.fl_container, myFragment);
                    } else {
                        fragmentTransaction.show(myFragment);
                    }
                    break;
            }
            //需要隐藏的Fragment
            hideFragment(currentTabId, fragmentTransaction);
            // commitAllowingStateLoss lets a switch go through even after the activity state has
            // been saved. If the activity is later restored, that change may be lost.
            fragmentTransaction.commitAllowingStateLoss();
            // Updated only after the previous fragment has been queued for hiding, because
            // hideFragment is given the old id.
            currentTabId = v.getId();
        }
    }

    @OnClick({R.id.ll_dimension_door, R.id.ibt_tips})
    public void onViewClicked(View view) {
        // Clicks that LoadingUtils.isFastClick reports as too quick are ignored for both the door
        // and the tip button.
        if (!LoadingUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ibt_tips:
                    if (ibtTips.isShown()) {
                        layoutTips.setVisibility(View.GONE);
                    }
                    break;
                case R.id.ll_dimension_door:
                    if (ibtTips.isShown()) {
                        layoutTips.setVisibility(View.GONE);
                    }
                    // The door toggles the chest list. Opening it reloads the box list. Closing it
                    // stops the clock animation and the countdown.
                    if (rvChest.getVisibility() == View.GONE) {
                        rvChest.setVisibility(View.VISIBLE);
                        presenter.loadBoxList();
                        BuriedPointTracker.getInstance().onEvent("e_login_tab_Bbox");
                    } else {
                        rvChest.setVisibility(View.GONE);
                        chestAdapter.stopClockAnimation();
                        cancelCountdown();
                    }
                    break;
            }
        }
    }

    /**
     * 计时图标的旋转动画
     */
    private void startTimeAnimation() {
        // Loads a new animation on each call, so calling it again restarts the spin. showBoxIndex
        // calls it whenever the index status is 1.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (operatingAnim != null) {
            ivTabTime.startAnimation(operatingAnim);
        }
    }

    /**
     * Public and tolerant of an unbound view. It clears the icon's animation only if one is set.
     */
    public void stopTimeAnimation() {
        if (ivTabTime != null) {
            if (ivTabTime.getAnimation() != null) {
                ivTabTime.clearAnimation();
            }
        }
    }

    /**
     * 更新底部按钮状态
     */
    private void updateTabSelection(int vId) {
        // For each of the four known ids, exactly one tab is selected. Any other id leaves all
        // four as they were.
        switch (vId) {
            case R.id.tb_home:
                //首页
                tbHome.setSelected(true);
                tbInvite.setSelected(false);
                tbDiscover.setSelected(false);
                tbMy.setSelected(false);
                break;
            case R.id.tb_discover:
                //发现
                tbHome.setSelected(false);
                tbInvite.setSelected(false);
                tbDiscover.setSelected(true);
                tbMy.setSelected(false);
                break;
            case R.id.tb_invite:
                //邀请
                tbHome.setSelected(false);
                tbInvite.setSelected(true);
                tbDiscover.setSelected(false);
                tbMy.setSelected(false);
                break;
            case R.id.tb_my:
                //我的
                tbHome.setSelected(false);
                tbInvite.setSelected(false);
                tbDiscover.setSelected(false);
                tbMy.setSelected(true);
                break;
        }
    }

    /**
     * 领取成功弹框
     */
    private void showAcceptGivenDialog(AcceptGivenBean bean) {
        // Shows the received prize's name and image. Its see button records a tracking event and
        // opens MyPrizeActivity.
        new SuccessReceiveDialog.Builder()
                .setListener(new SuccessReceiveDialog.OnSeeClickListener() {
                    @Override
                    public void onSeeClick(SuccessReceiveDialog dialog) {
                        BuriedPointTracker.getInstance().onEvent("e_roomSelect_Susscollect_GoTo");
                        MainActivity.this.openActivity(MyPrizeActivity.class);
                    }
                })
                .setContent(bean.getName())
                .setUrl(bean.getImg())
                .setCancelable(true)
                .build().show(getSupportFragmentManager(), SuccessReceiveDialog.class.getSimpleName());
    }

    /**
     * 拒绝赠送
     */
    private void showRefusingGiftsDialog() {
        // Confirming clears the three stored gift keys, so the start-up check in initView will not
        // offer this gift again.
        new RefusingGiftsDialog.Builder()
                .setListener(new RefusingGiftsDialog.ClickListener() {
                    @Override
                    public void onClick(RefusingGiftsDialog dialog) {
                        SpUtils.putString("acceptGivenId", "");
                        SpUtils.putString("acceptGivenCode", "");
                        SpUtils.putString("sendUserName", "");
                        BuriedPointTracker.getInstance().onEvent("e_roomSelect_refuse_Grabmyself");
                    }
                }).setCancelable(true)
                .build().show(getSupportFragmentManager(), RefusingGiftsDialog.class.getSimpleName());
    }

    /**
     * 领取赠送弹框
     */
    private void showReceiveGiftDialog() {
        // Shown only while both stored gift keys are non-empty. The dialog cannot be cancelled, so
        // the user has to accept or refuse.
        if (!StringUtils.isEmpty(SpUtils.getString("acceptGivenId"))
                && !StringUtils.isEmpty(SpUtils.getString("acceptGivenCode"))) {
            new ReceiveGiftDialog.Builder()
                    .setListener(new ReceiveGiftDialog.ResultListener() {
                        @Override
                        public void onResult(ReceiveGiftDialog dialog, boolean isConfirm) {
                            if (isConfirm) {
                                //接受赠送
                                acceptGivenPresenter.acceptGiveAway(new GivenCancelVo(SpUtils.getString("acceptGivenId"), SpUtils.getString("acceptGivenCode")));
                                SpUtils.putString("acceptGivenId", "");
                                SpUtils.putString("acceptGivenCode", "");
                                SpUtils.putString("sendUserName", "");
                                BuriedPointTracker.getInstance().onEvent("e_roomSelect_Receive_accept");
                            } else {
                                //拒绝赠送
                                acceptGivenPresenter.cancelGiveAway(new GivenCancelVo(SpUtils.getString("acceptGivenId"), SpUtils.getString("acceptGivenCode")));
                                BuriedPointTracker.getInstance().onEvent("e_roomSelect_Receive_refuse");
                            }
                        }
                    })
                    .setCancelable(false)
                    .build().show(getSupportFragmentManager(), ReceiveGiftDialog.class.getSimpleName());
        }
    }

    /**
     * 宝箱详情弹框
     */
    private void showChestDetailDialog(BoxListBean data, int position) {
        // Stored in the dialog field so showBoxItem can refresh it later. setUnlocked receives
        // whether any box was counting down in the last showBoxList.
        dialog = new ChestDetailDialog.Builder().setListener(new ChestDetailDialog.ChestDialogListener() {
            @Override
            public void onUnlockByTime(ChestDetailDialog dialog, int id) {
                //解锁
                LoadingUtils.show(MainActivity.this.context, "");
                presenter.unlockBox(id);
            }

            @Override
            public void onUnlockByCoin(ChestDetailDialog dialog, int id, double itemPrice) {
                //购买
                LoadingUtils.show(MainActivity.this.context, "");
                // Buying uses the same loading indicator as unlocking. The presenter's reply
                // closes it through dismissLoading or shows an error toast.
                presenter.buyBox(id);
            }

            // The dialog's own countdown end is ignored here. The activity's countdown reloads the
            // list when it reaches zero.
            @Override
            public void onCountdownFinished() {
            }

            @Override
            public void onOpen(ChestDetailDialog dialog, int id) {
                //切换
                presenter.selectBox(id);
            }
        }).setBoxListBean(data)
                .setUnlocked(hasCountingBox)
                .setPosition(position)
                .build();
        dialog.show(getSupportFragmentManager(), ChestDetailDialog.class.getSimpleName());
    }

    /**
     * 显示支付弹框
     */
    private void showRechargePaymentDialog(String title, String amount, final String code, int boxId) {
        // pendingPayBoxId is recorded just before openBox, so later payment callbacks collect or
        // cancel the right box. Type 1 is refused with a toast when the installed API level is
        // below the threshold in the check, while type 2 has no such check. Any other type does
        // nothing.
        new RechargePaymentDialog.Builder().setListener(new RechargePaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(RechargePaymentDialog dialog, int type, String name) {
                //1 微信支付 2 支付宝支付
                switch (type) {
                    case 1:
                        //微信
                        if (wxApi.getWXAppSupportAPI() >= 570425345) {
                            pendingPayBoxId = boxId;
                            presenter.openBox(type, amount, boxId);
                        } else {
                            ToastUtils.show("您的手机暂不支持微信支付");
                        }
                        break;
                    case 2:
                        //支付宝
                        pendingPayBoxId = boxId;
                        presenter.openBox(type, amount, boxId);
                        break;
                }
            }
        }).setTitle(title)
                .setAmountText(amount + "元")
                .setContent(code)
                .setStatus(RechargePaymentDialog.STATUS_AMOUNT_STR)
                .setButtonText("立即支付")
                .build().show(getSupportFragmentManager(), RechargePaymentDialog.class.getSimpleName());
    }

    /**
     * 开启宝箱弹框
     */
    private void showOpenChestDialog(OpenBoxBean data) {
        // The close listener does nothing, so closing the opened chest dialog changes no state
        // here. showOpenResult has already started the reload.
        new OpenChestDialog.ChestDialogBuilder().setCloseListener(new OpenChestDialog.ChestCloseListener() {
            @Override
            public void onClose() {
            }
        }).setBoxData(data).build().show(getSupportFragmentManager(), OpenChestDialog.class.getSimpleName());
    }

    /**
     * 每日宝箱弹框
     */
    private void showDayBoxDialog() {
        // Confirming collects the daily chest through the presenter. Cancelling just closes the
        // dialog.
        new DayBoxDialog.Builder().setListener(new DayBoxDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DayBoxDialog dialog) {
                presenter.collectDailyBox();
            }
        }).setCancelable(true)
                .build().show(getSupportFragmentManager(), DayBoxDialog.class.getSimpleName());
    }

    /**
     * 领取赠送成功
     */
    @Override
    public void showAcceptedGift(AcceptGivenBean bean) {
        showAcceptGivenDialog(bean);
    }

    /**
     * 拒绝赠送接口
     */
    @Override
    public void showCancelSuccess() {
        showRefusingGiftsDialog();
    }

    /**
     * 显示Toast消息
     *
     * @param msg
     */
    @Override
    public void showCancelError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 显示提示消息
     */
    @Override
    public void showAcceptError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 获赠礼物-弹框领取
     *
     * @param canAccept true 显示领取礼物弹框  false消息提示
     */
    @Override
    public void showHasAccept(Boolean canAccept) {
        // When the gift can no longer be accepted, all three stored keys are cleared so the
        // start-up check stops offering it.
        if (canAccept) {
            showReceiveGiftDialog();
        } else {
            SpUtils.putString("acceptGivenId", "");
            SpUtils.putString("acceptGivenCode", "");
            SpUtils.putString("sendUserName", "");
            ToastUtils.show("奖品已经被领取！");
        }
    }

    @Override
    public void showHasAcceptError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void dismissLoading() {
        LoadingUtils.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent event) {
        // The flag lets only one event count for each WeChat payment started in showPayInfo.
        // Events that arrive when no payment is pending are ignored.
        if (awaitingWechatPay) {
            awaitingWechatPay = false;
            // Pay code 0 means success. It collects the reward for the pending box, reloads the
            // box list and notifies other screens. Any other code calls cancelBoxPayment for that box.
            if (event.getPayCode() == 0) {
                //支付成功
                ToastUtils.show("支付成功");
                presenter.collectReward(pendingPayBoxId);
                presenter.loadBoxList();
                EventBus.getDefault().post(new RechargeEvent(1));
            } else {
                //支付失败
                ToastUtils.show("支付失败");
                presenter.cancelBoxPayment(pendingPayBoxId);
            }
        }
    }

    /**
     * 宝箱数量数据返回
     */
    @Override
    public void showBoxIndex(BoxIndexBean bean) {
        // Example: usable 2 and total 5 shows "宝箱 2/5" in the blue colour. Usable 0 shows the
        // count in grey.
        tvTabContent.setText("宝箱 " + bean.getUsable() + "/" + bean.getTotal());
        ivTabTime.setVisibility(bean.getIndexStatus() == 1 ? View.VISIBLE : View.GONE);
        if (bean.getIndexStatus() == 1) {
            startTimeAnimation();
        } else {
            stopTimeAnimation();
        }

        //提示只显示一次
        if (!SpUtils.getBoolean("isShowBoxTips") && !StringUtils.isEmpty(bean.getTips())) {
            // The flag is saved as soon as the tip is shown, so later index loads fall through to
            // the else branch and keep the tip hidden.
            SpUtils.putBoolean("isShowBoxTips", true);
            tvTipsTxt.setText(bean.getTips());
            layoutTips.setVisibility(View.VISIBLE);
        } else {
            // Also hides a tip left from an earlier load, for example when onResume reloads the
            // index.
            layoutTips.setVisibility(View.GONE);
        }
        if (bean.getUsable() == 0) {
            tvTabContent.setTextColor(ContextCompat.getColor(context, R.color.black_6));
        } else {
            tvTabContent.setTextColor(ContextCompat.getColor(context, R.color.blue_stroke));
        }
        setTabChestIcon(ivTabChest, bean.getBoxType());
    }

    /**
     * Box types 1 to 4 map to four tab icons. Any other value, including 0, shows the empty-chest
     * icon.
     */
    private void setTabChestIcon(ImageView iv, int boxType) {
        switch (boxType) {
            case 1:
                iv.setImageResource(R.mipmap.tab_chest_wood);
                break;
            case 2:
                iv.setImageResource(R.mipmap.tab_chest_silver);
                break;
            case 3:
                iv.setImageResource(R.mipmap.tab_chest_gold);
                break;
            case 4:
                iv.setImageResource(R.mipmap.tab_chest_epic);
                break;
            default:
                iv.setImageResource(R.mipmap.tab_chest_no);
                break;
        }
    }

    /**
     * 宝箱请求失败，提示信息
     */
    @Override
    public void showLoadError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 宝箱列表，不足3个时补空位
     */
    @Override
    public void showBoxList(List<BoxListBean> data) {
        // hasCountingBox is reset so it reflects only this list. Example: two boxes get one
        // placeholder with status -1, making three cells, while lists of three or more are kept as
        // they are. The list passed in is changed in place. When several items have status 1, each
        // startCountdown cancels the previous one, so the last such item's time drives the
        // display.
        hasCountingBox = false;
        if (data.size() < 3) {
            int supplement = 3 - data.size();
            for (int i = 0; i < supplement; i++) {
                data.add(new BoxListBean(-1));
            }
        }
        for (BoxListBean item : data) {
            if (item.getStatus() == 1) {
                chestAdapter.setUnlocked(true);
                hasCountingBox = true;
                startCountdown(item.getCountdownTimes());
            }
        }
        chestAdapter.setNewData(data);
    }

    /**
     * 提示出错
     */
    @Override
    public void showOpenError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 宝箱详情数据，详情弹框已显示时更新，否则弹出
     */
    @Override
    public void showBoxItem(BoxListBean item) {
        // Refreshes the dialog in place only when the last one built is a visible
        // ChestDetailDialog. Otherwise it opens a new dialog at the clickedPosition saved by the
        // grid tap.
        if (dialog != null && dialog instanceof ChestDetailDialog && dialog.isVisible()) {
            ((ChestDetailDialog) dialog).bindBoxInfo(item);
        } else {
            showChestDetailDialog(item, clickedPosition);
        }
    }

    /**
     * 刷新宝箱数据
     */
    @Override
    public void showUnlockStarted(String msg) {
        // The message is not shown. The box list and the index are reloaded so the list and the
        // tab reflect the server state.
        presenter.loadBoxList();
        presenter.loadBoxIndex();
    }

    /**
     * 提示出错
     */
    @Override
    public void showUnlockError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 开启宝箱后的数据
     */
    @Override
    public void showOpenResult(OpenBoxBean data) {
        // Shows the opened chest's contents first, then reloads both the list and the index so the
        // grid and the tab counter match.
        showOpenChestDialog(data);
        presenter.loadBoxList();
        presenter.loadBoxIndex();
    }

    /**
     * 提示出错
     */
    @Override
    public void showCollectError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 解锁费用请求结果
     */
    @Override
    public void showUnlockFee(UnlockFeeBean data, int id) {
        // The fee's order name becomes the payment dialog's content text, and the box id is
        // carried through to set pendingPayBoxId.
        showRechargePaymentDialog(data.getTitle(), data.getAmount(), data.getOrderName(), id);
    }

    /**
     * 提示出错
     */
    @Override
    public void showBuyError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 请求支付
     */
    @Override
    public void showPayInfo(PayInfoBean bean) {
        // The flag is set only for WeChat, whose result comes back through WechatPayEvent. Other
        // pay types report through onPaySuccess and payFailed.
        payPresenter.pay(this, bean, wxApi);
        if (bean.getPayType() == 1) {
            awaitingWechatPay = true;
        }
    }

    /**
     * 提示出错
     */
    @Override
    public void showPayError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * A cancelled payment shows nothing, and pendingPayBoxId keeps its value.
     */
    @Override
    public void showPaymentCancelled(String msg) {
    }

    /**
     * 提示消息，不处理
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showDailyBox() {
        // The daily chest can be taken: its dialog opens. Confirming it collects the chest.
        showDayBoxDialog();
    }

    @Override
    public void onDailyBoxEmpty() {
        // With no daily chest to collect, only the tab's box index is refreshed.
        presenter.loadBoxIndex();
    }

    @Override
    public void dismissProgress() {
        LoadingUtils.dismiss();
    }

    /**
     * 支付成功
     */
    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        // Collects the reward for the box whose payment was started last. Unlike the WeChat event
        // path, this does not reload the box list or post a RechargeEvent.
        presenter.collectReward(pendingPayBoxId);
    }

    /**
     * 支付失败
     */
    @Override
    public void payFailed() {
        ToastUtils.show("支付失败");
        // Asks the presenter to cancel the payment for the pending box, the same as a non-zero
        // WeChat pay code.
        presenter.cancelBoxPayment(pendingPayBoxId);
    }

    @Override
    public void dismissDialog() {
        // Closes the shared loading indicator, as dismissLoading and dismissProgress also do.
        LoadingUtils.dismiss();
    }
}
