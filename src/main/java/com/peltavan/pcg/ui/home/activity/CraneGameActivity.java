/*
 * Hosts a crane-game room: a game fragment on the top page and a detail fragment on the bottom
 * page of a PullUpToLoadMore container. The title bar shows the room name and the user's game-coin
 * balance. Room data, coin count and the practice-room flag come from the launching intent in
 * initData and are saved and restored under the same bundle keys. The balance is fetched through
 * the injected UserInfoPresenter when unknown, after a RechargeEvent, or via refreshCoin, and
 * showUserInfo writes it into the title. Back either scrolls the container to the top or, once
 * there, goes to the game fragment.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.fragment.CraneGameDetailFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.contract.MyContract;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.FragmentUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.PullUpToLoadMore;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CraneGameActivity extends BaseMvpActivity<UserInfoPresenter> implements MyContract.MyInfoView {

    @BindView(R.id.pull_load_more)
    PullUpToLoadMore pullUpToLoadMore;

    private CraneGameFragment gameFragment;
    public CraneGameDetailFragment detailFragment;
    private HomeBean.RoomListBean room;
    /**
     * -1 means no balance is known yet; initView fetches one when the value is negative, and until
     * then the title shows "-1" as text.
     */
    private int gameCoin = -1;
    private boolean exerciseRoom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crane_gme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three keys match those written in onSaveInstanceState; onRestoreInstanceState reads
        // them again.
        if (savedInstanceState != null) {
            room = savedInstanceState.getParcelable("roomData");
            gameCoin = savedInstanceState.getInt("gameCoin");
            exerciseRoom = savedInstanceState.getBoolean("isExerciseRoom");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("roomData", room);
        outState.putInt("gameCoin", gameCoin);
        outState.putBoolean("isExerciseRoom", exerciseRoom);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            room = savedInstanceState.getParcelable("roomData");
            gameCoin = savedInstanceState.getInt("gameCoin");
            exerciseRoom = savedInstanceState.getBoolean("isExerciseRoom");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //房间数据
        if (getIntent().getParcelableExtra("roomData") != null) {
            room = getIntent().getParcelableExtra("roomData");
        }
        if (getIntent().getIntExtra("gameCoin", 0) != 0) {
            gameCoin = getIntent().getIntExtra("gameCoin", 0);
        }
        exerciseRoom = getIntent().getBooleanExtra("isExerciseRoom", false);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Registration happens before the room check, so the early-finish path is registered too;
        // onDestroy unregisters in every case.
        EventBus.getDefault().register(this);
        //设置房间信息
        if (room==null) {
            ToastUtils.show("房间信息获取失败，请重新进入");
            finish();

        } else {
            titleBar.setTitle(room.getRoomName()).setLeftIcon(R.mipmap.icon_white_back)
                    .setLeftText("返回")
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If back handling throws any RuntimeException, it is printed and the
                            // activity just finishes.
                            try {

                                // Same branching as handleBack: at the top page, back goes to the
                                // game fragment; lower down, it first scrolls up.
                                if (isAtTop()){
                                    gameFragment.onBackPressed();

                                }else {
                                    scrollToTop();
                                }
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                finish();
                            }

                        }
                    })
                    .setRightText(gameCoin + "").setRightIcons(R.mipmap.home_title_icon, R.mipmap.home_recharge)
                    .setRightBackground(R.drawable.selector_home_recharge)
                    .setRightPadding(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0)
                    .setRightSize(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 24)).setRightDrawablePadding(DensityUtils.dp2px(context, 6))
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BuriedPointTracker.getInstance().onEvent("e_room_toRecharge");
                            openActivity(RechargeActivity.class);
                        }
                    });
            // Covers both a fresh launch without a coin extra (-1 kept) and a launch passing 0;
            // the answer arrives in showUserInfo.
            if (gameCoin < 0) {
                //没有余额信息时刷新余额
                refreshCoin();
            }

            // The game fragment gets the whole room and the practice flag; the detail fragment
            // gets only the room and product ids.
            gameFragment = CraneGameFragment.newInstance(room,exerciseRoom);
            detailFragment = CraneGameDetailFragment.newInstance(room.getRoomId(), room.getProductId());
            FragmentUtils.addFragment(getSupportFragmentManager(), gameFragment,
                    R.id.fl_top_page);
            FragmentUtils.addFragment(getSupportFragmentManager(), detailFragment,
                    R.id.fl_bottom_page);
        }
    }

    @Override
    protected void initListener() {
        // Any touch on the container hides the game fragment's hint; the null check covers the
        // no-room path, where no fragment was made.
        pullUpToLoadMore.setOnTouchEventListener(new PullUpToLoadMore.OnTouchEventListener() {
            @Override
            public void onTouch() {
                if (gameFragment != null) {
                    gameFragment.hideIceHint();
                }
            }
        });

    }

    public void scrollToTop() {
        pullUpToLoadMore.scrollToTop();
    }

    public void showIntroduction() {
        BuriedPointTracker.getInstance().onEvent("e_room_introductionShow");
        pullUpToLoadMore.scrollToBottom();
    }

    public boolean isAtTop() {
        // Scroll position 0 counts as the top (game) page.
        return pullUpToLoadMore.getCurrPosition()==0;
    }

    @Override
    public void handleBack() {
        if (isAtTop()){
            gameFragment.onBackPressed();

        }else {
            scrollToTop();
        }
    }


    /**
     * 刷新余额
     */
    public void refreshCoin() {
        // Asynchronous: the balance is applied only when the presenter calls showUserInfo.
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(MyUserInfoBean bean) {
        // Storing the value here is what getGameCoin and onSaveInstanceState later return and
        // save.
        gameCoin = bean.getGameCoin();
        titleBar.setRightText(gameCoin + "");
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showVipLevel(Integer bean) {

    }

    @Override
    public void showMessageCount(int status) {

    }

    /**
     * Runs on the main thread, so refreshCoin and the title update that follows it stay on the UI
     * thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccessEvent(RechargeEvent event) {
        refreshCoin();

    }

    /**
     * Returns -1 until a balance has been supplied by the intent, saved state or the presenter.
     */
    public int getGameCoin() {
        return gameCoin;
    }

    public void refreshDetail(){
        // detailFragment is null when the room was missing, so the refresh is skipped then.
        if (detailFragment!=null){
            detailFragment.refreshRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Reports the room page with the enter and exit times kept by the base class.
        BuriedPointTracker.getInstance().trackPage("p_room", pageEnterTime, pageExitTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from this screen receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
