/*
 * Runs the user's profile screen. It shows account details, balances, VIP level and unread message
 * count supplied by the presenter, stores sound settings, and routes taps to other screens or web
 * pages. Data is requested from the presenter on pull-to-refresh, on each resume and when a
 * GameCoinChangeEvent arrives, and results return through the show methods. The VIP level decides
 * how the ice row looks and whether tapping it opens the ice screen or a dialog leading to
 * recharge. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.contract.MyContract;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.dialog.LockIceDialog;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.UrlUtils;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseMvpFragment<UserInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener, MyContract.MyInfoView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;//头像图片
    @BindView(R.id.iv_xunzhang)
    ImageView mIvXunZhang;//勋章
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;//用户名称
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;//用户编号
    @BindView(R.id.img_vip)
    ImageView imgVip;//vip图标
    @BindView(R.id.tv_game_currency)
    NumberTextView mTvGameCurrency;//游戏币
    @BindView(R.id.sv_my_background_music)
    SwitchCompat mSvMyBackgroundMusic;//我的-背景音乐
    @BindView(R.id.sv_my_sound_effect)
    SwitchCompat mSvMySoundEffect;//我的-音效
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;
    /**
     * Cached from the last showVipLevel call. It stays false until one arrives, so early taps on
     * the ice row show the lock dialog.
     */
    private boolean isVip;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_fragment_number)
    NumberTextView tvFragmentNumber;
    @BindView(R.id.tv_ice_number)
    NumberTextView tvIceNumber;
    @BindView(R.id.iv_ice_lock)
    ImageView ivIceLock;

    public static MyFragment newInstance() {
        return new MyFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        setupView(mLlHead);
        // EventBus rejects registering the same subscriber twice, so this call must stay matched
        // by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        // Both switches start from saved preferences and default to on when nothing is stored.
        // Listeners are attached only after setChecked, so restoring the saved state neither logs
        // an event nor rewrites the preference.
        mSvMyBackgroundMusic.setChecked(SpUtils.getBoolean("backgroundMusic", true));
        mSvMySoundEffect.setChecked(SpUtils.getBoolean("sound_effect", true));
        mSvMyBackgroundMusic.setOnCheckedChangeListener(this);
        mSvMySoundEffect.setOnCheckedChangeListener(this);

    }
    @OnClick({R.id.tv_recharge, R.id.layout_my_game_currency, R.id.layout_fragment_number, R.id.layout_ice_lock,
            R.id.layout_my_prize, R.id.layout_my_game_record, R.id.layout_my_background_music,
            R.id.layout_my_sound_effect, R.id.layout_my_hellp_center, R.id.layout_my_message_center,
            R.id.btn_login_out, R.id.layout_my_invite, R.id.tv_edit, R.id.img_vip})
    public void onClick(View v) {
        // Quick repeat taps, as judged by LoadingUtils.isFastClick, are dropped before any
        // tracking or navigation.
        if (LoadingUtils.isFastClick( )) {
            return;
        }
        // Ids in the annotation with no case below, such as the background-music and sound-effect
        // rows, do nothing here. The switches themselves are handled in onCheckedChanged.
        switch (v.getId()) {
            case R.id.tv_recharge://充值
                BuriedPointTracker.getInstance().onEvent("e_roomSelect_toRecharge");
                openActivity(RechargeActivity.class);
                break;
            case R.id.tv_edit:
                WebViewActivity.start(activity, "http://h5.example/toBind");
                break;
            case R.id.img_vip://vip充值
                // Appends the current user's token as a query parameter. getUserInfo() is
                // dereferenced directly, so user info must already be present.
                WebViewActivity.start(activity, "https://h5.example/vip/vip.html?token=" + UserManager.getInstance().getUserInfo().getUserToken());
                break;
            case R.id.layout_my_game_currency://游戏币充值
                BuriedPointTracker.getInstance().onEvent("e_my_gameCurrency");
                openActivity(MyGameCoinActivity.class);
                break;
            case R.id.layout_fragment_number://我的碎片
                openActivity(MyFragmentActivity.class);
                break;
            case R.id.layout_ice_lock://锁定冰块
                // VIP users go straight to the ice screen. Other users get a dialog whose confirm
                // button opens recharge instead.
                if (isVip) {
                    openActivity(MyIceActivity.class);
                } else {
                    showLockIceDialog();
                }
                break;
            case R.id.layout_my_prize://我的奖品
                BuriedPointTracker.getInstance().onEvent("e_my_price");
                openActivity(MyPrizeActivity.class);
                break;
            case R.id.layout_my_game_record://游戏记录
                BuriedPointTracker.getInstance().onEvent("e_my_gameRecord");
                openActivity(MyGameRecordActivity.class);
                break;
            case R.id.layout_my_invite://邀请赚钱
                openActivity(InviteActivity.class);
                break;
            case R.id.layout_my_message_center://消息中心
                BuriedPointTracker.getInstance().onEvent("e_my_messageCenter");
                // Message and help pages get device and app details appended by buildWebUrl.
                WebViewActivity.start(activity,buildWebUrl("http://h5.example/user/msgCenter"));
                break;
            case R.id.layout_my_hellp_center://帮助中心
                BuriedPointTracker.getInstance().onEvent("e_my_gameRecord");
                WebViewActivity.start(activity,buildWebUrl("http://h5.example/user/helpCenter"));
                break;
            case R.id.btn_login_out://退出登录

                // Logout itself starts only after the user confirms in the dialog.
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void showUserInfo(MyUserInfoBean bean) {
        // The same default avatar is the placeholder while loading and the fallback on error, and
        // the image is cropped to a circle.
        Glide.with(context).load(bean.getIconurl()).placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(activity)).into(mIvHeadPortrait);
        mTvUserName.setText(bean.getName());//名称
        mTvUserNumber.setText("ID：" + bean.getUserNo());//编号
        // Counts are turned into text and passed to NumberTextView.setContent.
        tvFragmentNumber.setContent(String.valueOf(bean.getPieceNum()));
        tvIceNumber.setContent(String.valueOf(bean.getIceNum()));
        mTvGameCurrency.setContent(String.valueOf(bean.getGameCoin()));//游戏币
    }

    @Override
    public void showVipLevel(Integer vipLevelInteger) {
        // Switching on the Integer unboxes it, so a null level throws a NullPointerException.
        // Levels outside 0 to 4 leave the current icon unchanged but still update the VIP state
        // below.
        switch (vipLevelInteger) {
            case 0:
                imgVip.setImageResource(R.mipmap.vip0_icon);
                break;
            case 1:
                imgVip.setImageResource(R.mipmap.vip1_icon);
                break;
            case 2:
                imgVip.setImageResource(R.mipmap.vip2_icon);
                break;
            case 3:
                imgVip.setImageResource(R.mipmap.vip3_icon);
                break;
            case 4:
                imgVip.setImageResource(R.mipmap.vip4_icon);
                break;
        }
        // Any level above zero counts as VIP. For level 2 the flag becomes true, the ice count
        // shows and the lock icon hides, while level 0 does the reverse. The flag is also saved to
        // preferences under isVip.
        isVip = vipLevelInteger > 0;
        SpUtils.putBoolean("isVip", vipLevelInteger > 0);
        tvIceNumber.setVisibility(vipLevelInteger > 0 ? View.VISIBLE : View.GONE);
        ivIceLock.setVisibility(vipLevelInteger > 0 ? View.GONE : View.VISIBLE);
    }
    private String buildWebUrl(String url) {
        // The device name is trimmed of surrounding whitespace before it is added.
        String deviceName = LoadingUtils.getDeviceName().trim();
        final String deviceId = LoadingUtils.getDeviceId(getContext());
        final String appVersion = LoadingUtils.getAppVersion(App.getContext());
        // Adds four query parameters through UrlUtils.addParams. The anonymous HashMap subclass
        // fills itself in its instance initializer from the captured locals.
        return UrlUtils.addParams(url,
                new HashMap<String, Object>() {
                    {
                        put("appType", "aAPP");
                        put("deviceId", deviceId);
                        put("appVersion", appVersion);
                        put("deviceName", deviceName);
                    }
                });
    }
    /**
     * 显示退出登录dialog
     */
    private void showLogoutDialog() {
        PenguinDialog dialog = new PenguinDialog.Builder()
                .setTitle("退出提示")
                .setContent("是否退出登录？")
                .setCancelBtnText("取消")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("退出")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        // Dismisses the dialog, shows a logging-out progress indicator, then posts
                        // a LogoutEvent for subscribers to act on.
                        dialog.dismiss();
                        LoadingUtils.show(context, "退出中");
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                })
                .setCancelable(true)
                .build();
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        dialog.show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }
    /**
     * Delivered on the main thread whatever thread posted the event. Any coin change reloads the
     * whole user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameCoinChangeEvent(GameCoinChangeEvent event) {
        mPresenter.loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        // Stops the spinner only while it is running, so calls after loads started from onResume
        // leave the layout untouched.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessageCount(int count) {
        // Zero or negative counts hide the badge. A count of 5 shows "5", and 150 is capped to
        // "99+".
        if (count > 0){
            tvMessageNumber.setVisibility(View.VISIBLE);
            tvMessageNumber.setText(count > 99 ? "99+" : String.valueOf(count));
        }else {
            tvMessageNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadUserInfo();
        mPresenter.loadMessageCount();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Identifies the switch by reference. Each switch logs its own tracking event and stores
        // its new state under the same key that initView reads.
        if (buttonView == mSvMyBackgroundMusic) {
            BuriedPointTracker.getInstance().onEvent("e_my_bgm");
            SpUtils.putBoolean("backgroundMusic", isChecked);
        } else if (buttonView == mSvMySoundEffect) {
            BuriedPointTracker.getInstance().onEvent("e_my_sound");
            SpUtils.putBoolean("sound_effect", isChecked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading when the resume happens before a presenter has been set.
        if (mPresenter != null) {
            mPresenter.loadUserInfo();
            mPresenter.loadVipLevel();
            mPresenter.loadMessageCount();
        }
    }
    private void showLockIceDialog() {
       // Confirming dismisses the dialog, logs the same event as the recharge button and opens the
       // recharge screen.
       new LockIceDialog.Builder()
               .setListener(new LockIceDialog.Listener() {
                   @Override
                   public void onEnterClicked(LockIceDialog dialog) {
                       dialog.dismiss();
                       BuriedPointTracker.getInstance().onEvent("e_roomSelect_toRecharge");
                       openActivity(RechargeActivity.class);
                   }
               })
               .build()
               .show(getChildFragmentManager(), LockIceDialog.class.getSimpleName());
    }
}
