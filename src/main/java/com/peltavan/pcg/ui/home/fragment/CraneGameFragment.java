/*
 * Runs one claw-machine room screen: two live camera streams, a socket session with the game
 * server, room chat shown as scrolling danmaku, and the controls that turn presses into move
 * commands. Socket items go through createSocketObserver to handleSocketBean, which routes them by
 * type. Those handlers set gameStatus, the play button label and which panel shows. Local actions
 * send numbered requests whose body always starts from buildRoomParams. When starting a turn has
 * to restart the streams in mode 5, the turn request is sent later from LivePlayListener on the
 * first video frame rather than from the click. Price, discount and free-turn counters are copied
 * from the room bean in onCreate and lowered locally as turns start.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.bean.IMUserBean;
import com.peltavan.pcg.bean.SocketBean;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.im.IMManager;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.home.adapter.AudienceListAdapter;
import com.peltavan.pcg.ui.home.bean.GameErrorBean;
import com.peltavan.pcg.ui.home.bean.GameInfoBean;
import com.peltavan.pcg.ui.home.bean.GameResultBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;
import com.peltavan.pcg.ui.home.contract.CraneGameContract;
import com.peltavan.pcg.ui.home.dialog.CatchSuccessDialog;
import com.peltavan.pcg.ui.home.dialog.DanMuInputDialog;
import com.peltavan.pcg.ui.home.dialog.GameCoinMatureDialog;
import com.peltavan.pcg.ui.home.dialog.GameReadyDialog;
import com.peltavan.pcg.ui.home.dialog.GiveGiftDialog;
import com.peltavan.pcg.ui.home.dialog.NotCatchRewardDialog;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.home.dialog.RechargeActivityDialog;
import com.peltavan.pcg.ui.home.presenter.CraneGamePresenter;
import com.peltavan.pcg.ui.main.dialog.DimensionDoorDialog;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp;
import com.peltavan.pcg.ui.my.contract.ShareInfoContract;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.DanmakuHelper;
import com.peltavan.pcg.utils.JsonUtils;
import com.peltavan.pcg.utils.EffectPlayer;
import com.peltavan.pcg.utils.GameSocketClient;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.NetworkUtils;
import com.peltavan.pcg.utils.SoundPlayer;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.TimerUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.VibrateUtils;
import com.peltavan.pcg.widgets.StatusVideoLayout;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for three presenters. The inherited mPresenter enters and leaves the room and
 * loads the audience. sharePresenter fetches invite share data, and givenPresenter posts and
 * cancels give-aways. The two injected presenters are attached in initInjector and detached in
 * onDestroyView. IM callbacks, camera switching, touch controls and the danmaku switch all arrive
 * through the interfaces implemented here.
 */
public class CraneGameFragment extends BaseMvpFragment<CraneGamePresenter> implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener, IMManager.OnIMListener, CraneGameContract.RoomView, GiveAwayMvp.GiveAwayView, ShareInfoContract.ShareInfoContractView {

    public static final String PLAY_TAG = "play";

    public static final String SOCKET_PREFIX = "socket_";

    private HomeBean.RoomListBean roomBean;

    private CraneGameActivity gameActivity;

    @Inject
    ShareInfoPresenter sharePresenter;

    @Inject
    GiveAwayPresenter2 givenPresenter;

    /**
     * Created on first use by startMainPlayer and startSubPlayer and set back to null by
     * stopPlayers. The main player renders the front camera into mSvVideo, and the sub player
     * renders the side camera into mSvSubVideo.
     */
    private TXLivePlayer mainPlayer;
    private TXLivePlayer subPlayer;
    private String imGroupId;
    private DanmakuHelper danmakuHelper;

    /**
     * countDownDisposable drives the on-screen turn timer, tryAgainDisposable drives the
     * ten-second try-again label, and socketDisposable holds the socket subscription. Each is
     * disposed by its cancel helper or in onDestroyView, and the helpers first check isDisposed so
     * a second cancel does nothing.
     */
    private Disposable countDownDisposable;
    private Disposable tryAgainDisposable;
    private Disposable socketDisposable;
    private boolean bgmEnabled;
    private boolean soundEnabled;
    /**
     * Repeat period handed to TimerUtils while a direction button is held down; onCreate supplies
     * the fallback when the room gives none.
     */
    private long operationInterval;
    private CatchSuccessDialog catchSuccessDialog;
    private ShareInfoBean shareInfo;
    private GivenCancelVo givenCancel;
    private Disposable timeoutDisposable;
    //游戏状态
    private int gameStatus;
    /**
     * gameStatus takes one of these four values. handleGameInfo and startGame set it.
     * playButtonSound, onBackPressed and LivePlayListener read it to tell whether this client is
     * queued, preparing or in a turn.
     */
    private final int statusIdle = 0;
    private final int statusWaiting = 1;
    private final int statusReady = 2;
    private final int statusPlaying = 3;


    @BindView(R.id.danmuku_view)
    DanmakuView mDanmukuView;
    @BindView(R.id.switch_danmu)
    SwitchCompat mSwitchDanMu;
    @BindView(R.id.ibtn_danmu_input)
    ImageButton mBtnDanmuInput;
    @BindView(R.id.btn_operation_up)
    ImageButton mBtnOperationUp;
    @BindView(R.id.btn_operation_down)
    ImageButton mBtnOperationDown;
    @BindView(R.id.btn_operation_left)
    ImageButton mBtnOperationLeft;
    @BindView(R.id.btn_operation_right)
    ImageButton mBtnOperationRight;
    @BindView(R.id.tv_play_coin)
    TextView mTvPlayCoin;
    @BindView(R.id.tv_play)
    TextView mTvPlay;
    @BindView(R.id.tv_headcount)
    TextView mTvHeadcount;
    @BindView(R.id.tv_ice_number)
    TextView mTvIceNumber;
    @BindView(R.id.tv_ice_hint)
    TextView mTvIceHint;
    @BindView(R.id.ll_ice_hint)
    LinearLayout mLlIceHint;
    @BindView(R.id.btn_lookat_doll)
    Button mBtnLookatDoll;
    @BindView(R.id.ll_catch_success)
    LinearLayout mLlCatchSuccess;
    @BindView(R.id.tv_loading_hint)
    TextView mTvLoadingHint;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_line_up)
    TextView mTvLineUp;
    @BindView(R.id.rv_people_list)
    RecyclerView mRvPeopleList;
    @BindView(R.id.rl_game_user)
    RelativeLayout mRlGameUser;
    @BindView(R.id.tv_game_user)
    TextView mTvGameUser;
    @BindView(R.id.iv_game_user)
    ImageView mIvGameUser;
    @BindView(R.id.rl_not_play)
    RelativeLayout mRlNotPlay;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.btn_again)
    Button mBtnAgain;
    @BindView(R.id.sv_video)
    StatusVideoLayout mSvVideo;
    @BindView(R.id.sv_sub_video)
    StatusVideoLayout mSvSubVideo;
    @BindView(R.id.ll_play_btn)
    LinearLayout mLlPlayBtn;
    /**
     * Latest parsed type-17 message. sendMove reads its orderId and startGame its timeout, so both
     * depend on at least one such message having arrived first.
     */
    private GameInfoBean gameInfo = null;
    private AudienceListAdapter audienceAdapter;
    private AnimationDrawable playBtnAnimation;
    /**
     * Play type passed to TXLivePlayer.startPlay. Value 5 pairs with the RTMP URLs and value 1
     * with the plain view URLs, both here and in switchPlayMode. Starting at 1 means a spectator
     * first sees the plain streams.
     */
    private int liveMode = 1;
    /**
     * True while the front-camera view is the visible one. It decides which player's first frame
     * may send the deferred turn request, which player resumes in onResume, and how the four
     * direction buttons map to machine directions.
     */
    private boolean mainViewIsFront = true;
    /**
     * These five strings are the values sent in the direction field by sendMove; directionDown
     * doubles as the grab.
     */
    private String directionFront = "FRONT";
    private String directionBack = "BACK";
    private String directionLeft = "LEFT";
    private String directionRight = "RIGHT";
    private String directionDown = "DOWN";
    private DanMuInputDialog danMuInputDialog;
    /**
     * Socket endpoint copied from the room bean in onCreate and passed to GameSocketClient in
     * initView.
     */
    public String targetIp;
    public int targetPort;
    private GameSocketClient socketClient;
    //价格版本属性
    private int anywayGate;
    /**
     * Price state copied from the room bean along with anywayGate. anywayGate equal to 1 enables
     * the discount price, which applies while discountTimes is above 0. startGame lowers
     * discountTimes and freeTimes locally, while roomBean keeps the starting counts shown after
     * the slash in the coin text.
     */
    private int discountTimes;
    private int discountPrice;
    private String discountRate;
    private int freeTimes;
    private int roomPrice;
    //体验场和练习场
    private String roomNo;
    /**
     * With roomNo, decides whether buildRoomParams adds practiceNo; both must hold, the flag true
     * and roomNo not null.
     */
    private boolean isExerciseRoom;
    //掉冰数量
    private int dropIceNum;

    /**
     * One entry is picked at random for mTvLoadingHint each time either player reports
     * PLAY_EVT_PLAY_LOADING.
     */
    private int[] loadingTexts = new int[]{
            R.string.loading_text1,
            R.string.loading_text2,
            R.string.loading_text3,
            R.string.loading_text4,
            R.string.loading_text5,
            R.string.loading_text6,
            R.string.loading_text7,
            R.string.loading_text8,
    };

    /**
     * Stores the room and the exercise flag under the two keys onCreate reads back. roomBean must
     * not be null, since onCreate dereferences it straight away.
     */
    public static CraneGameFragment newInstance(HomeBean.RoomListBean roomBean, boolean isExerciseRoom) {
        CraneGameFragment fragment = new CraneGameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomBean", roomBean);
        bundle.putBoolean("isExerciseRoom", isExerciseRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Message 0 re-runs startPlayBtnAnimation, which queues another message 0 3000 ms later. The
     * play button animation therefore restarts every three seconds until onDestroyView removes the
     * pending message. removeMessages first drops any extra 0 still queued, so only one loop runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.removeMessages(0);
                    startPlayBtnAnimation();
                    break;
            }
        }
    };

    /**
     * Copies everything needed from the arguments before any view exists. gameActivity is a cast
     * of the host, so this fragment only works inside CraneGameActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomBean = getArguments().getParcelable("roomBean");
        imGroupId = roomBean.getImGroupId();
        targetIp = roomBean.getTargetIp();
        targetPort = roomBean.getTargetPort();
        gameActivity = (CraneGameActivity) getActivity();
        // A room interval of zero or less falls back to 100. For example, -1 becomes 100, while
        // 150 stays 150.
        operationInterval = roomBean.getIntervalTime() <= 0 ? 100 : roomBean.getIntervalTime();
        // Both switches default to on when the preference was never stored. soundEnabled also
        // gates vibration in onTouch.
        bgmEnabled = SpUtils.getBoolean("backgroundMusic", true);
        soundEnabled = SpUtils.getBoolean("sound_effect", true);
        anywayGate = roomBean.getIsAnywayGate();
        discountPrice = roomBean.getDiscountPrice();
        discountRate = roomBean.getDiscountRate();
        discountTimes = roomBean.getDiscountTimes();
        freeTimes = roomBean.getUserFreeTimes();
        roomPrice = roomBean.getRoomPrice();
        isExerciseRoom = getArguments().getBoolean("isExerciseRoom");
        roomNo = roomBean.getRoomNo();
        dropIceNum = roomBean.getDropIceNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game;
    }

    /**
     * The injected presenters only exist after inject(), so attachView has to come after it in
     * this order.
     */
    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
        sharePresenter.attachView(this);
        givenPresenter.attachView(this);
    }

    /**
     * Binds the list, danmaku, IM group, players and socket, then starts the background music and
     * wires the controls. The socket and the IM group run in parallel, so either may report back
     * first.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        setCountDownFont();

        startPlayBtnAnimation();
        audienceAdapter = new AudienceListAdapter();
        mRvPeopleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPeopleList.setAdapter(audienceAdapter);
        danmakuHelper = new DanmakuHelper(mDanmukuView);
        danmakuHelper.init();
        // Registering the listener before joining lets the join result reach onJoinGroup, which is
        // where enterRoom is requested.
        IMManager.getInstance().addListener(this);
        IMManager.getInstance().joinGroup(imGroupId);
        mSwitchDanMu.setOnCheckedChangeListener(this);
        // Player creation is posted to each video view's queue, so it runs after initView returns.
        // Both start methods read liveMode, which is still 1 at that point, so play starts on the
        // plain URLs.
        mSvVideo.post(new Runnable() {
            @Override
            public void run() {
                startMainPlayer();
            }
        });
        mSvSubVideo.post(new Runnable() {
            @Override
            public void run() {
                startSubPlayer();
            }
        });

        // The overlay stays up until onSocketConnected dismisses it. While it shows, onViewClicked
        // ignores every bound click.
        LoadingUtils.show(activity, "连接中", true);
        // Connection state arrives through the same observer as server messages, as SocketBean
        // items of type TYPE_CONNECTED, TYPE_DISCONNECTED or TYPE_FAILED.
        socketClient = new GameSocketClient(targetIp, targetPort);
        socketClient.subscribe(createSocketObserver());
        if (bgmEnabled) {
            int[] bgms = new int[]{
                    R.raw.bgm1, R.raw.bgm2, R.raw.bgm3
            };
            // nextInt(3) yields 0, 1 or 2, so each of the three tracks is equally likely and
            // loops.
            int index = new Random().nextInt(bgms.length);
            SoundPlayer.getInstance(context).playBackground(bgms[index], true);
        }
        // The direction buttons use touch instead of click so that holding one repeats the move;
        // see onTouch.
        mBtnOperationLeft.setOnTouchListener(this);
        mBtnOperationUp.setOnTouchListener(this);
        mBtnOperationRight.setOnTouchListener(this);
        mBtnOperationDown.setOnTouchListener(this);
        //任意门
        checkDimensionDoor();

        //占位图
        initPlaceholder();

        if (!NetworkUtils.isWifi(context)) {
            ToastUtils.show("您正在使用流量进行游戏");
        }
    }

    /**
     * A missing or unreadable font asset throws, which is only logged, and the countdown keeps its
     * default typeface.
     */
    private void setCountDownFont() {
        try {
            Typeface mFontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TMBGSTD.TTF");
            //这里更改字体
            if (mFontTypeface != null) {
                mTvCountDown.setTypeface(mFontTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only when the button background is a StateListDrawable. If its current state is an
     * AnimationDrawable, the animation is stopped and restarted from its first frame. Either way,
     * message 0 is queued 3000 ms out so the handler calls back. The null check ends the loop once
     * the bound view is gone.
     */
    private void startPlayBtnAnimation() {

        if (mLlPlayBtn == null) {
            return;
        }
        Drawable background = mLlPlayBtn.getBackground();
        if (background instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) background;
            Drawable current = stateListDrawable.getCurrent();
            if (current instanceof AnimationDrawable) {
                playBtnAnimation = (AnimationDrawable) current;
                if (playBtnAnimation.isRunning()) {
                    playBtnAnimation.stop();
                }
                playBtnAnimation.start();
                handler.sendEmptyMessageDelayed(0, 3000);
            } else {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }


    /**
     * Shows the ice count badge and prepares its press-and-hold hint, but returns at once when
     * dropIceNum is zero or less.
     */
    private void showIceNumber() {
        if (dropIceNum <= 0) {
            return;
        }
        mTvIceNumber.setVisibility(View.VISIBLE);
        mTvIceNumber.setText("x " + dropIceNum);

        //提示：本房间每次游戏失败可掉落x块冰砖
        String content1 = "本房间每次游戏失败可掉落";
        String content2 = dropIceNum + "块冰砖";
        SpannableString str = new SpannableString(content1 + content2);
        // Only the digits are coloured. With dropIceNum 12 the prefix is 12 characters long, the
        // text ends in "12块冰砖", and the span covers indexes 12 to 14, which is "12" but not the
        // unit.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_hint)),
                content1.length(), content1.length() + String.valueOf(dropIceNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIceHint.setText(str);
        //按下显示hint，抬起隐藏
        mTvIceNumber.setOnTouchListener(new View.OnTouchListener() {
            // Returning true keeps the gesture with this view, so ACTION_UP arrives here. The hint
            // shows while the badge is pressed and hides on release.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (!mLlIceHint.isShown()) {
                            mLlIceHint.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        hideIceHint();
                        break;
                }
                return true;
            }
        });

    }

    public void hideIceHint() {
        //隐藏
        if (mLlIceHint != null && mLlIceHint.isShown()) {
            mLlIceHint.setVisibility(View.GONE);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * 检查任意门
     */
    private void checkDimensionDoor() {
        //任意门
        if(anywayGate == 1) {
            // Shown only when anywayGate is 1. Its confirm acts like the play button, judged by
            // the current label. From "开始游戏" the label becomes "准备中" and a turn is requested. From
            // "排队抓娃娃" a type-1 request joins the queue. Any other label just closes the dialog.
            // The coin text is refreshed whether or not the dialog appears.
            new DimensionDoorDialog.Builder()
                    .setContent(roomBean.getAnyDesc())
                    .setListener(new DimensionDoorDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(DimensionDoorDialog dialog) {
                            //确认后开始游戏或排队
                            if ("开始游戏".equals(mTvPlay.getText().toString())) {
                                mTvPlay.setText("准备中");
                                // switchPlayMode(5) returns true when it had to restart the
                                // streams. In that case LivePlayListener sends the type-1 request
                                // on the first frame, so sending here only when the mode was
                                // already 5 keeps it to one request. The same rule is repeated by
                                // the ready dialog, the retry dialogs and the again button.
                                if (!switchPlayMode(5)) {
                                    socketClient.send(1, buildRoomParams().toString());
                                }
                            } else if ("排队抓娃娃".equals(mTvPlay.getText().toString())) {
                                socketClient.send(1, buildRoomParams().toString());
                            }
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show(getChildFragmentManager(), DimensionDoorDialog.class.getSimpleName());
        }

        //币数显示
        updatePlayCoinText();
    }

    /**
     * Three cases, first match wins. A free room (roomPrice 0) shows the remaining free turns out
     * of three, and greys and disables the button at zero. An enabled discount with turns left
     * shows the discount form. Anything else shows the room bean's price, e.g. 10 gives "10币/次".
     */
    private void updatePlayCoinText() {
        if (roomPrice == 0) {//0.是免费房
            // Clamped because startGame lowers freeTimes on every free-room turn. For example, -1
            // is shown as "0/3次" and takes the greyed branch.
            freeTimes = freeTimes < 0 ? 0 : freeTimes;
            mTvPlayCoin.setText(freeTimes + "/3次");
            if (freeTimes == 0) {
                mLlPlayBtn.setClickable(false);
                mLlPlayBtn.setBackgroundResource(R.mipmap.room_play_gray_btn);
                mTvPlay.setTextColor(getResources().getColor(R.color.black_9));
                mTvPlayCoin.setTextColor(getResources().getColor(R.color.black_9));
            }
        } else if ((anywayGate == 1 && discountTimes > 0)) {//1. 任意门开启，并且特价次数>0 ,则显示特价
            // With discountPrice 5, discountRate "8" and 2 of 3 discount turns left, the text is
            // "5币/次(8折 2/3)". With discountPrice 0 it becomes "免费(2/3)".
            if (discountPrice == 0) {
                mTvPlayCoin.setText("免费(" + discountTimes + "/" + roomBean.getDiscountTimes() + ")");
            } else {
                //discountPrice(discountRate 折, discountTimes/roomBean.discountTimes)
                mTvPlayCoin.setText(discountPrice + "币/次(" + discountRate + "折 " + discountTimes + "/" + roomBean.getDiscountTimes() + ")");
            }
        } else {//2. 普通房间
            //roomPrice币/次
            mTvPlayCoin.setText(roomBean.getRoomPrice() + "币/次");
        }

    }

    /**
     * Restarts both streams in the requested play type and returns true only when the type
     * actually changed. It returns false with nothing touched when it was already current. Both
     * players must already exist, since they are used without a check.
     */
    private boolean switchPlayMode(int playMode) {
        if (liveMode != playMode) {
            // Both video views and players are stopped before restarting. The main player clears
            // its last frame while the sub player keeps one, and hardware decoding is re-enabled
            // on each.
            mSvVideo.getTxCloudVideoView().onDestroy();
            mSvSubVideo.getTxCloudVideoView().onDestroy();
            mainPlayer.stopPlay(true);
            mainPlayer.enableHardwareDecode(true);
            subPlayer.stopPlay(false);
            subPlayer.enableHardwareDecode(true);
            liveMode = playMode;
            // Only 5 and 1 have URLs. Any other value is still stored and reported as a change,
            // but leaves both players stopped.
            if(liveMode == 5){
                mainPlayer.startPlay(roomBean.getFirstRtmpViewUrl(), liveMode);
                subPlayer.startPlay(roomBean.getSecondRtmpViewUrl(), liveMode);
            }else if(liveMode == 1){
                mainPlayer.startPlay(roomBean.getFirstViewUrl(), liveMode);
                subPlayer.startPlay(roomBean.getSecondViewUrl(), liveMode);
            }
            return true;
        }

        return false;
    }

    /**
     * Keeps the subscription in socketDisposable so onDestroyView can end it, and passes every
     * item to handleSocketBean. onError and onComplete do nothing; disconnection reaches the
     * screen as an item type instead.
     */
    private Observer<SocketBean> createSocketObserver() {
        return new Observer<SocketBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                socketDisposable = d;
            }

            @Override
            public void onNext(SocketBean socketBean) {
                handleSocketBean(socketBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Connection states are compared with GameSocketClient constants. Server message types 17, 18
     * and 19 carry JSON parsed as game info, game result and game error respectively. Any other
     * type is dropped.
     */
    private void handleSocketBean(SocketBean bean) {
        if (GameSocketClient.TYPE_CONNECTED == bean.getType()) {
            onSocketConnected();
        } else if (bean.getType() == 17) {
            handleGameInfo(bean.getJson());
        } else if (18 == bean.getType()) {
            handleGameResult(bean.getJson());
        } else if (bean.getType() == 19) {
            handleGameError(bean.getJson());
        } else if (bean.getType() == GameSocketClient.TYPE_DISCONNECTED) {
            showReconnectDialog("您已断开连接，是否重新连接？");
        } else if (bean.getType() == GameSocketClient.TYPE_FAILED) {
            showReconnectDialog("连接失败，是否重新连接？");
        }
    }

    /**
     * Runs on every connect, including after reconnect() from the reconnect dialog. It clears the
     * loading overlay and hint, then sends a type-0 request with the room params.
     */
    private void onSocketConnected() {
        LoadingUtils.dismiss();
        mTvLoadingHint.setVisibility(View.GONE);
        socketClient.send(0, buildRoomParams().toString());

        // Any earlier schedule is disposed first, so repeated reconnects leave only the newest one
        // pending. The replacement sends one type-4 request 30 * 1000 = 30000 ms after this
        // connect.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }

        //30秒后发送类型4的消息
        timeoutDisposable = CountDownUtils.schedule(30 * 1000, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                socketClient.send(4, buildRoomParams().toString());
            }
        });
    }


    /**
     * Applies the server's view of the room to the player badge, the status, the play label and
     * the queue text. A JSON body that fails to parse only shows a toast, and the previous
     * gameInfo is replaced by null.
     */
    private void handleGameInfo(String json) {
        gameInfo = JsonUtils.fromJson(json, GameInfoBean.class);
        if (gameInfo == null) {
            ToastUtils.show("解析游戏信息失败");
            return;
        }
        // The player badge needs both a name and an avatar URL; the avatar falls back to the
        // default head image and is cropped to a circle.
        if (!TextUtils.isEmpty(gameInfo.getPlayerName()) && !TextUtils.isEmpty(gameInfo.getPlayerHeadImgUrl())) {
            mRlGameUser.setVisibility(View.VISIBLE);
            Glide.with(context).load(gameInfo.getPlayerHeadImgUrl())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(mIvGameUser);
            mTvGameUser.setText(gameInfo.getPlayerName());
        } else {
            mRlGameUser.setVisibility(View.GONE);
        }
        // Branch order matters. NONE with queueSize 0 gives idle and "开始游戏". NONE with queueSize 3
        // and queueIndex -1 gives idle, "排队抓娃娃" and "3人排队中". NONE with queueIndex 2 gives waiting,
        // "取消预约" and "前面2人". NONE with a non-empty queue and queueIndex 0 matches no branch and
        // keeps the earlier state.
        if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueSize() == 0) {
            mTvCountDown.setText("00");
            gameStatus = statusIdle;
            mTvPlay.setText("开始游戏");
            mTvLineUp.setText("");
        } else if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueSize() > 0 && gameInfo.getQueueIndex() == -1) {

            gameStatus = statusIdle;
            mTvPlay.setText("排队抓娃娃");
            mTvLineUp.setText(gameInfo.getQueueSize() + "人排队中");
        } else if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueIndex() > 0) {//预约成功
            gameStatus = statusWaiting;
            mTvPlay.setText("取消预约");
            mTvLineUp.setText("前面" + gameInfo.getQueueIndex() + "人");
        } else if ("READY".equals(gameInfo.getStatus())) {
            // READY opens a new ready dialog each time such a message arrives, and the play label
            // reads "准备中" until the next message.
            gameStatus = statusReady;
            mTvPlay.setText("准备中");
            mTvLineUp.setText("");
            showGameReadyDialog();
        } else if ("STARTED".equals(gameInfo.getStatus()) && gameInfo.getQueueIndex() == 0) {
            // STARTED counts as this client's turn only with queueIndex 0. STARTED with another
            // index changes nothing here, and the check below skips it too, so streams and panel
            // stay as they were.
            startGame();
        }
        // Any status other than STARTED or READY returns the screen to spectating: mode-1 streams,
        // the not-playing panel and, if enabled, background music.
        if (!"STARTED".equals(gameInfo.getStatus()) && !"READY".equals(gameInfo.getStatus())) {
            switchPlayMode(1);
            showOnlyView(mRlNotPlay);
            //恢复背景音乐
            if (bgmEnabled) {
                SoundPlayer.getInstance(context).resumeBackground();
            }
        }
    }

    /**
     * Enters the playing state and scrolls the activity to the top. It shows the control panel,
     * cancels the try-again countdown and closes the chat input. The turn timer restarts from
     * gameInfo's timeout clamped at 0, the streams move to mode 5 (no change if already there),
     * and the coin balance is refreshed.
     */
    private void startGame() {
        //播放游戏时禁止音乐
        gameStatus = statusPlaying;
        if (bgmEnabled) {
            SoundPlayer.getInstance(context).pauseBackground();
        }
        if (!gameActivity.isAtTop()) {
            gameActivity.scrollToTop();
        }
        showOnlyView(mRlPlay);
        cancelTryAgainCountdown();
        if (danMuInputDialog != null) {
            danMuInputDialog.dismiss();
        }
        cancelCountDown();
        int seconds = gameInfo.getTimeout() <= 0 ? 0 : gameInfo.getTimeout();
        if (soundEnabled) {
            SoundPlayer.getInstance(context).playEffect(R.raw.game_start, false);
        }
        startCountDown(seconds);
        switchPlayMode(5);
        gameActivity.refreshCoin();
        // While anywayGate is 1, each turn lowers discountTimes by one, so it can go below 0.
        // updatePlayCoinText needs it above 0 for the discount form. For example, 1 becomes 0 and
        // the text switches to the room price.
        if (anywayGate == 1) {//选择任意门
            //特价次数减一
            discountTimes = discountTimes-1;
            updatePlayCoinText();
        }
        // A free room lowers freeTimes per turn; at 0 updatePlayCoinText greys and disables the
        // play button.
        if(roomPrice == 0){//免费次数减一
            freeTimes = freeTimes-1;
            updatePlayCoinText();
        }
    }

    /**
     * Each tick's value is shown as "再来一把(n)" on the again button, starting from 10. The tick
     * carrying 0 sends a type-3 request, the same one the wait and exit paths send, unless
     * look-at-doll or again cancelled the countdown first. The tracking event is sent on each
     * tick.
     */
    private void startTryAgainCountdown() {
        tryAgainDisposable = CountDownUtils.countDown(10, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                //埋点：10s内再来一把按钮出现
                BuriedPointTracker.getInstance().onEvent("e_room_winToTryAgain");

                mBtnAgain.setText("再来一把(" + aLong + ")");
                if (aLong == 0) {
                    socketClient.send(3, buildRoomParams().toString());
                }
            }
        });
    }

    private void cancelTryAgainCountdown() {
        if (tryAgainDisposable != null && !tryAgainDisposable.isDisposed()) {
            tryAgainDisposable.dispose();
        }
    }

    /**
     * Each tick is shown two digits wide, e.g. 7 as "07". The countdown sound plays once when the
     * tick equals 10, if sound is on.
     */
    private void startCountDown(long seconds) {
        countDownDisposable = CountDownUtils.countDown(seconds, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mTvCountDown.setText(String.format("%02d", aLong));
                if (aLong == 10 && soundEnabled) {
                    SoundPlayer.getInstance(context).playEffect(R.raw.game_count_down, false);
                }
            }
        });
    }

    /**
     * Called when a turn starts, a result arrives, a grab is sent and on teardown. Disposing stops
     * further updates, so the label keeps the last value shown.
     */
    private void cancelCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * 处理游戏结果
     *
     * @param json GameResultBean json
     */
    private void handleGameResult(String json) {
        // Stops any playing effect and the turn timer, then branches on success. If the JSON does
        // not parse, nothing else happens.
        if (soundEnabled) {
            SoundPlayer.getInstance(context).stopEffect();
        }
        GameResultBean bean = JsonUtils.fromJson(json, GameResultBean.class);
        cancelCountDown();
        if (bean != null) {
            if (bean.isSuccess()) {
                showOnlyView(mLlCatchSuccess);
                startTryAgainCountdown();
                // The chat notice and message need the user's name, so both are sent only for a
                // logged-in user. The catch success panel and try-again countdown start
                // regardless.
                if (App.getInstance().isLogin()) {
                    IMManager.getInstance().sendNotice("恭喜" + UserManager.getInstance().getUserInfo().getName() + "抓中娃娃！");
                }
                if (soundEnabled) {
                    SoundPlayer.getInstance(context).playEffect(R.raw.game_success, false);
                }

                showCatchSuccess(bean.getOrderId());
            } else {
                if (App.getInstance().isLogin()) {
                    IMManager.getInstance().sendMessage(UserManager.getInstance().getUserInfo().getName() + "没有抓中娃娃～～");
                }
                if (soundEnabled) {
                    SoundPlayer.getInstance(context).playEffect(R.raw.game_defeat, false);
                }
                //文案
                String title = null;
                // discountTimes already includes the decrement made in startGame, so it is the
                // count left. With 2 left, price 5 and rate "8" the text is
                // "您还剩2次8折机会，是否继续?\n\n下次游戏：5币/次". With 0 left it becomes "您的8折机会用完啦,是否再来一把". With
                // discountPrice 0 both parts read "免费".
                if (anywayGate == 1 && discountTimes >= 0) {
                    String discount = null;
                    String priceText = null;
                    if (discountPrice == 0) {
                        discount = "免费";
                    } else {
                        discount = discountRate + "折";
                    }

                    if (discountPrice == 0) {
                        priceText = "免费";
                    } else {
                        priceText = discountPrice + "币/次";
                    }
                    if (discountTimes == 0) {
                        title = "您的" + discount + "机会用完啦,是否再来一把";
                    } else {
                        title = "您还剩" + discountTimes + "次" + discount + "机会，是否继续?\n\n下次游戏：" + priceText;
                    }

                } else {
                    title = "您还有" + gameActivity.getGameCoin() + "个游戏币，是否再来一把?";
                }

                // The dialog is chosen by first match. A free room with no free turns left gets
                // the used-up dialog. Otherwise isShow equal to 1 gets the recharge offer.
                // Otherwise the plain retry dialog appears when the result carries no ice bricks,
                // pieces, coupon or box, and the reward dialog when it carries any of them.
                if (roomPrice == 0 && freeTimes == 0) {
                    showFreeTimesUsedUp();
                }else {
                    if (bean.getIsShow()==1) {
                        showRechargeDialog(bean.getContent(),
                                bean.getCountDown(),
                                bean.getButtonName(),
                                bean.getPackageName(),
                                bean.getActivityId());
                    }else {
                        if (bean.getIceBrickNum() == 0 && bean.getPieceNum() == 0 && StringUtils.isEmpty(bean.getCouponName())&&bean.getBoxType()==0){
                            showNotCatch(title);
                        }else {
                            showNotCatchReward(
                                    bean.getIceBrickNum(),
                                    bean.getPieceNum(),
                                    bean.getCouponName(),
                                    bean.getBoxType());
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * @param content 内容
     * @param time 剩余时间
     * @param buttonName 按钮名称
     * @param title 商品标题
     * @param activityId 活动id
     */
    private void showRechargeDialog(String content, String time, String buttonName, String title, final String activityId) {
        // Any result from the dialog logs the offer with its activityId and opens
        // RechargeActivity. The caller passes the result's packageName in as title, and the dialog
        // can be dismissed by back or outside tap.
        new RechargeActivityDialog.Builder()
                .setContent(content)//内容
                .setTime(time)//时间
                .setTitle(title)//商品名字
                .setStatus(2)
                .setButtonName(buttonName)//按钮名字
                .setListener(new RechargeActivityDialog.StatusResultListener() {
                    @Override
                    public void onResult(RechargeActivityDialog dialog, int status) {
                        //埋点
                        BuriedPointTracker.getInstance().onEvent("e_room_Rechargebag_Rushbuy",activityId);
                        openActivity(RechargeActivity.class);
                    }
                })
                .setCancelable(true)
                .create()
                .show(
                        getChildFragmentManager(),
                        GiveGiftDialog.class.getSimpleName());
    }


    /**
     * Only three codes are acted on and any other code is ignored. A low balance shows the coin
     * dialog and sends type 3 to give up the place. A missing room ends the activity, and used-up
     * free turns show that dialog.
     */
    private void handleGameError(String json) {
        GameErrorBean bean = JsonUtils.fromJson(json, GameErrorBean.class);
        if ("BALANCE_NOT_ENOUGH".equals(bean.getCode())) {
            showCoinInsufficient();
            socketClient.send(3, buildRoomParams().toString());
        } else if ("ROOM_NOT_EXIST".equals(bean.getCode())) {
            ToastUtils.show("房间不存在");
            activity.finish();
        } else if ("FREE_TIMES_USEUP".equals(bean.getCode())) {
            showFreeTimesUsedUp();
        }
    }

    /**
     * The dialog cannot be dismissed by back, so the player must choose. Cancel sends type 3.
     * Enter asks for the turn under the mode-switch rule described at checkDimensionDoor.
     */
    private void showGameReadyDialog() {
        new GameReadyDialog.Builder()
                .setCancelListener(new GameReadyDialog.OnActionListener() {
                    @Override
                    public void onAction(GameReadyDialog dialog) {
                        //埋点：取消排队
                        BuriedPointTracker.getInstance().onEvent("e_room_cancelLineUp");

                        socketClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .setEnterListener(new GameReadyDialog.OnActionListener() {
                    @Override
                    public void onAction(GameReadyDialog dialog) {
                        //埋点：再次挑战
                        BuriedPointTracker.getInstance().onEvent("e_room_loseToTryAgain");

                        if (!switchPlayMode(5)) {
                            socketClient.send(1, buildRoomParams().toString());
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), GameReadyDialog.class.getSimpleName());
    }


    /**
     * Used for both TYPE_DISCONNECTED and TYPE_FAILED. Reconnect brings the loading overlay back,
     * and onSocketConnected clears it on success. Exit finishes the activity, whose teardown runs
     * onDestroyView.
     */
    private void showReconnectDialog(String content) {
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent(content)
                .setCancelBtnText("退出")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setEnterBtnText("重新连接")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        socketClient.reconnect();
                        LoadingUtils.show(activity, "连接中", true);
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    // 免费次数已用完
    private void showFreeTimesUsedUp() {
        // The cancel button only closes the dialog and leaves the user watching. The enter button
        // finishes the activity.
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent("您今日的3次免费试抓次数已耗尽，还有更多精彩奖品等你来抓，赶紧来体验吧！")
                .setCancelBtnText("留下围观")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("更多房间")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * Recharge opens RechargeActivity. Invite fetches share info only the first time: without a
     * cached shareInfo it calls loadShareInfo, and the share panel opens later from
     * onShareInfoLoaded. Taps after that reuse the cache.
     */
    private void showCoinInsufficient() {
        new GameCoinMatureDialog.Builder()
                .setInviteListener(new GameCoinMatureDialog.OnActionListener() {
                    @Override
                    public void onAction(GameCoinMatureDialog dialog) {
                        if (shareInfo == null) {
                            //埋点：去分享
                            BuriedPointTracker.getInstance().onEvent("e_room_toShare");

                            sharePresenter.loadShareInfo();
                        } else {
                            //埋点：游戏币不够去邀请好友
                            BuriedPointTracker.getInstance().onEvent("e_room_startGame_lackMoneyToInvite");

                            shareInvite(shareInfo);
                        }
                        dialog.dismiss();
                    }
                })
                .setRechargeListener(new GameCoinMatureDialog.OnActionListener() {
                    @Override
                    public void onAction(GameCoinMatureDialog dialog) {
                        //埋点：游戏币不够去充值
                        BuriedPointTracker.getInstance().onEvent("e_room_startGame_lackMoneyToRecharge");

                        openActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getChildFragmentManager(), GameCoinMatureDialog.class.getSimpleName());
    }

    /**
     * Builds a web card from shareInfo and opens the share panel limited to four platforms. A null
     * shareInfo does nothing.
     */
    private void shareInvite(ShareInfoBean shareInfo) {
        if (shareInfo != null) {
            UMWeb web = new UMWeb(shareInfo.getShareUrl());
            web.setTitle(shareInfo.getTitle());
            web.setThumb(new UMImage(context, shareInfo.getShareLogo()));
            web.setDescription(shareInfo.getContent2());
            new ShareAction(activity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new ShareListener())
                    .open();
        }
    }

    /**
     * Sharing the result also sends type 3 for this room. Giving away does not dismiss the dialog,
     * and its result arrives in showGiveAwaySuccess.
     */
    private void showCatchSuccess(final String orderId) {
        // The dialog is kept in catchSuccessDialog. orderId is wrapped in a one-item list for the
        // give-away request.
        catchSuccessDialog = new CatchSuccessDialog.CatchSuccessDialogBuilder()
                .setListener(new CatchSuccessDialog.CatchSuccessListener() {
                    @Override
                    public void onShare(CatchSuccessDialog dialog) {
                        //埋点：到分享页查看价格
                        BuriedPointTracker.getInstance().onEvent("e_room_toSeePrice");

                        ShareGameResultActivity.start(context, roomBean.getRoomId());
                        socketClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }

                    @Override
                    public void onGive(CatchSuccessDialog dialog) {
                        //埋点：送TA
                        BuriedPointTracker.getInstance().onEvent("e_room_Giveta");

                        GivenVo vo = new GivenVo(Arrays.asList(orderId));
                        givenPresenter.postGiveAway(vo);
                    }
                }).build();
        catchSuccessDialog.show(getChildFragmentManager(), CatchSuccessDialog.class.getSimpleName());
    }

    /**
     * SHARE_MEDIA.QQ logs one event and any other platform logs the other. The chosen platform
     * then goes to shareGift with the give-away's link, image, title and text.
     */
    private void showGiveGift(final GivenBean givenBean) {
        new GiveGiftDialog.Builder()
                .setListener(new GiveGiftDialog.OnShareListener() {
                    @Override
                    public void onShare(GiveGiftDialog dialog, SHARE_MEDIA shareMedia) {
                        if (shareMedia == SHARE_MEDIA.QQ) {//QQ好友
                            //埋点：
                            BuriedPointTracker.getInstance().onEvent("e_room_QQ_Giveta");
                        } else {//微信好友
                            //埋点：
                            BuriedPointTracker.getInstance().onEvent("e_room_WeChat_Giveta");
                        }

                        shareGift(shareMedia, givenBean.getGivenUrl(), givenBean.getGivenImg(), givenBean.getGivenTitle(), givenBean.getGivenInfo());
                    }
                })
                .setCancelable(true)
                .build()
                .show(getChildFragmentManager(), GiveGiftDialog.class.getSimpleName());
    }

    /**
     * Cannot be dismissed by back. Waiting sends type 3 to give up the turn. Retry follows the
     * mode-switch rule, and its event is logged only when the request is sent from here.
     */
    private void showNotCatch(String content) {
        new PenguinDialog.Builder()
                .setTitle("尴尬，没有抓到...")
                .setContent(content)
                .setCancelBtnText("稍后再试")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onClick(PenguinDialog dialog) {
                        //埋点：一把挑战失败，等一等
                        BuriedPointTracker.getInstance().onEvent("e_room_wait");

                        socketClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("再来一把").setEnterListener(new PenguinDialog.ButtonClickListener() {
            @Override
            public void onClick(PenguinDialog dialog) {
                if (!switchPlayMode(5)) {
                    //埋点：一把挑战失败，再次挑战
                    BuriedPointTracker.getInstance().onEvent("e_room_loseToTryAgain");

                    socketClient.send(1, buildRoomParams().toString());
                }
                dialog.dismiss();
            }
        })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), "penguinDialog");
    }


    /**
     * Offers the same two choices as showNotCatch, but shows the reward counts from the result
     * instead of a text.
     */
    private void showNotCatchReward(int iceBrickNum,
                                    int pieceNum,
                                    String couponName,
                                    int boxType) {
        new NotCatchRewardDialog.RewardDialogBuilder()
                .setIceBrickNum(iceBrickNum)
                .setPieceNum(pieceNum)
                .setCouponName(couponName)
                .setBoxType(boxType)
                .setGoListener(new NotCatchRewardDialog.RewardClickListener() {
                    @Override
                    public void onClick(NotCatchRewardDialog dialog) {
                        //埋点：一把挑战失败，等一等
                        BuriedPointTracker.getInstance().onEvent("e_room_wait");

                        socketClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("再来一把")
                .setEnterListener(new NotCatchRewardDialog.RewardClickListener() {
                    @Override
                    public void onClick(NotCatchRewardDialog dialog) {
                        if (!switchPlayMode(5)) {
                            //埋点：一把挑战失败，再次挑战
                            BuriedPointTracker.getInstance().onEvent("e_room_loseToTryAgain");

                            socketClient.send(1, buildRoomParams().toString());
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), "NotCatchRewardDialog");
    }

    /**
     * Leaves exactly one of the three panels visible. Each other panel is hidden if shown, then
     * the target is shown. Visibility is written only when it would change. controlView is
     * expected to be one of these three panels.
     */
    private void showOnlyView(View controlView) {
        if (mRlNotPlay != controlView && mRlNotPlay.getVisibility() == View.VISIBLE) {
            mRlNotPlay.setVisibility(View.GONE);
        }
        if (mRlPlay != controlView && mRlPlay.getVisibility() == View.VISIBLE) {
            mRlPlay.setVisibility(View.GONE);
        }
        if (mLlCatchSuccess != controlView && mLlCatchSuccess.getVisibility() == View.VISIBLE) {
            mLlCatchSuccess.setVisibility(View.GONE);
        }
        if (controlView.getVisibility() != View.VISIBLE) {
            controlView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Single entry point for bound clicks. The four direction ids are bound here as well but have
     * no branch, since their moves are sent from onTouch.
     */
    @OnClick({R.id.iv_switch_live, R.id.ibtn_danmu_input, R.id.ll_play_btn, R.id.iv_to_next_page,
            R.id.btn_operation_catch, R.id.btn_operation_up, R.id.btn_operation_left, R.id.btn_operation_down,
            R.id.btn_operation_right, R.id.btn_lookat_doll, R.id.btn_again})
    public void onViewClicked(View view) {
        // Ignoring clicks while loading keeps requests from going out before the socket has
        // connected or reconnected.
        if (LoadingUtils.isShowing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_switch_live:
                playButtonSound();
                //埋点：视角切换
                BuriedPointTracker.getInstance().onEvent("e_room_cameraChange");

                // Swaps the two camera views and reads mainViewIsFront back from the result. For
                // example, with the front view showing, main becomes INVISIBLE, sub VISIBLE, and
                // the flag false. This also rotates the direction mapping in sendMoveCommand.
                mSvVideo.setVisibility(mainViewIsFront ? View.INVISIBLE : View.VISIBLE);
                mSvSubVideo.setVisibility(mainViewIsFront ? View.VISIBLE : View.INVISIBLE);
                mainViewIsFront = mSvVideo.getVisibility() == View.VISIBLE;
                break;
            case R.id.ibtn_danmu_input:
                playButtonSound();
                // The input dialog is created once and reused. Its text goes to the IM group as a
                // chat message.
                if (danMuInputDialog == null) {
                    danMuInputDialog = new DanMuInputDialog();
                    danMuInputDialog.setListener(new DanMuInputDialog.DanMuSendListener() {
                        @Override
                        public void onSend(String msg) {
                            //埋点：发送弹幕
                            BuriedPointTracker.getInstance().onEvent("e_room_sendMessage");

                            IMManager.getInstance().sendMessage(msg);
                        }
                    });
                }
                danMuInputDialog.show(getChildFragmentManager(), DanMuInputDialog.TAG);
                break;
            case R.id.ll_play_btn:
                playButtonSound();
                // Checks the price that would apply: the discount price while anywayGate is 1 and
                // discount turns remain, otherwise the room price. For example, 3 coins against a
                // discount price of 2 passes, but against a room price of 10 it opens the coin
                // dialog and stops. A free room has price 0 and always passes.
                int price = anywayGate == 1 && discountTimes > 0 ? discountPrice : roomBean.getRoomPrice();
                if (gameActivity.getGameCoin() < price) {
                    showCoinInsufficient();
                    return;
                }
                // The label, set by handleGameInfo, selects the action. Start asks for a turn
                // under the mode-switch rule, queue sends type 1, and cancel sends type 3. "准备中"
                // matches none of them, so repeated taps while preparing do nothing.
                String text = mTvPlay.getText().toString();
                if ("开始游戏".equals(text)) {
                    mTvPlay.setText("准备中");
                    if (!switchPlayMode(5)) {
                        //埋点：开始游戏
                        BuriedPointTracker.getInstance().onEvent("e_room_startGame");

                        socketClient.send(1, buildRoomParams().toString());
                    }
                }else if ("排队抓娃娃".equals(text)) {
                    //埋点：排队抓娃娃
                    BuriedPointTracker.getInstance().onEvent("e_room_lineUp");

                    socketClient.send(1, buildRoomParams().toString());
                } else if ("取消预约".equals(text)) {
                    //埋点：取消排队
                    BuriedPointTracker.getInstance().onEvent("e_room_cancelLineUp");

                    socketClient.send(3, buildRoomParams().toString());
                }


                break;
            case R.id.iv_to_next_page:
                ((CraneGameActivity) getActivity()).showIntroduction();
                break;
            case R.id.btn_operation_catch:
                //埋点：点击抓取
                BuriedPointTracker.getInstance().onEvent("e_room_grab");

                // The grab button sends directionDown; sendMove treats that as the grab.
                sendMove(directionDown);
                break;
            case R.id.btn_lookat_doll:
                // Going to the prize page gives up the try-again chance: the countdown stops and
                // type 3 is sent.
                cancelTryAgainCountdown();
                openActivity(MyPrizeActivity.class);
                socketClient.send(3, buildRoomParams().toString());
                break;
            case R.id.btn_again:
                playButtonSound();
                cancelTryAgainCountdown();

                // Cancels the automatic give-up first, then asks for a new turn under the
                // mode-switch rule.
                if (!switchPlayMode(5)) {
                    socketClient.send(1, buildRoomParams().toString());
                }

                break;
        }
    }

    /**
     * When music is on and no turn is running, the background track is paused around the click
     * effect and then resumed. During a turn startGame has already paused it, so it is left alone.
     */
    private void playButtonSound() {
        //点击音效
        if (bgmEnabled && gameStatus != statusPlaying) {
            SoundPlayer.getInstance(context).pauseBackground();
        }
        EffectPlayer.getInstance(context).play(7, false);
        if (bgmEnabled && gameStatus != statusPlaying) {
            SoundPlayer.getInstance(context).resumeBackground();
        }
    }

    /**
     * The direction sound is gated by soundEnabled; "DOWN" (the grab) also stops the countdown.
     */
    private void sendMove(String direction) {
        if (soundEnabled) {
            if (!direction.equals(directionDown)) {
                EffectPlayer.getInstance(context).play(3, false);
            } else {
                EffectPlayer.getInstance(context).play(7, false);
                EffectPlayer.getInstance(context).play(4, false);
            }
        }
        if (direction.equals(directionDown)) {
            cancelCountDown();
        }
        // The move carries the current turn's orderId plus the direction. If building the JSON
        // fails, the move is only logged and not sent.
        try {
            socketClient.send(2, buildRoomParams().put("orderId", gameInfo.getOrderId()).put("direction", direction).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new object on each call, so callers can add fields, as sendMove does, without
     * affecting other requests. userToken is included only when logged in. A JSONException is
     * logged and whatever was put so far is returned.
     */
    private JSONObject buildRoomParams() {
        JSONObject object = new JSONObject();
        try {
            if (App.getInstance().isLogin()) {
                object.put("userToken", UserManager.getInstance().getUserInfo().getUserToken());
            }
            object.put("roomId", roomBean.getRoomId());

            //练习场，要发送练手房间号
            if (isExerciseRoom
                    && roomNo != null) {
                object.put("practiceNo", roomNo);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * Reuses an existing player, so the retry from the error view just restarts play on it. The
     * URL follows liveMode: the RTMP URL for 5, otherwise the plain view URL.
     */
    private void startMainPlayer() {
        if (mainPlayer == null) {
            mainPlayer = new TXLivePlayer(App.getContext());
            mainPlayer.setPlayerView(mSvVideo.getTxCloudVideoView());
            mainPlayer.setRenderRotation(0);
            mainPlayer.setRenderMode(0);
            mainPlayer.setPlayListener(new LivePlayListener(0));
            mainPlayer.enableHardwareDecode(true);
        }


        mainPlayer.startPlay(liveMode == 5 ? roomBean.getFirstRtmpViewUrl() : roomBean.getFirstViewUrl(), liveMode);
    }

    private void startSubPlayer() {
        if (subPlayer == null) {
            subPlayer = new TXLivePlayer(App.getContext());
            subPlayer.setPlayerView(mSvSubVideo.getTxCloudVideoView());
            subPlayer.setRenderRotation(0);
            subPlayer.setRenderMode(0);
            subPlayer.setPlayListener(new LivePlayListener(1));
            subPlayer.enableHardwareDecode(true);
        }
        subPlayer.startPlay(liveMode == 5 ? roomBean.getSecondRtmpViewUrl() : roomBean.getSecondViewUrl(), liveMode);
    }

    /**
     * Listeners are cleared before stopping so no later play event reaches this fragment. The
     * fields are set to null so a later start creates new players.
     */
    protected void stopPlayers(boolean clearLastFrame) {
        if (mainPlayer != null) {
            mainPlayer.setPlayListener(null);
            mainPlayer.stopPlay(clearLastFrame);
            mainPlayer = null;
        }
        if (subPlayer != null) {
            subPlayer.setPlayListener(null);
            subPlayer.stopPlay(clearLastFrame);
            subPlayer = null;
        }
    }

    /**
     * Requests room entry once the IM group join reports back, whatever the code. The null checks
     * skip it when the presenter or room id is missing.
     */
    @Override
    public void onJoinGroup(int code, String msg) {
        LogUtils.d("onJoinGroup_code=" + code);
        LogUtils.d("onJoinGroup_msg=" + msg);
        if (mPresenter != null && roomBean != null && roomBean.getRoomId() != null) {
            mPresenter.enterRoom(roomBean.getRoomId());
        }
    }

    /**
     * Only the first element of the message is passed on, together with the sender profile.
     */
    @Override
    public void onNewMessage(int code, TIMMessage msg) {
        if (msg != null && msg.getElement(0) != null) {
            IMManager.getInstance().handleMessage(msg.getElement(0), msg.getSenderProfile());
        }
    }

    /**
     * Returns without adding anything after the danmaku has been released, for a null user, or for
     * a user who is not logged in. The avatar loads first, and the item is added only once the
     * image is ready. The self flag compares the sender with the logged-in identifier.
     */
    @Override
    public void onUserEnter(final int type, final IMUserBean user, final String msg) {
        if (danmakuHelper == null) {
            return;
        }
        if (user == null) {
            return;
        }
        if (!App.getInstance().isLogin()) {
            return;
        }

        final String identifier = UserManager.getInstance().getUserInfo().getIdentifier();
        Glide.with(context)
                .load(user.getHeadPic())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        switch (type) {
                            case IMManager.TYPE_MESSAGE:
                                danmakuHelper.addDanmaku(msg, TextUtils.equals(user.getIdentifier(), identifier), resource);
                                break;
                            // A notice adds a danmaku and also refreshes the activity's detail
                            // view.
                            case IMManager.TYPE_NOTICE:
                                danmakuHelper.addDanmaku(msg, TextUtils.equals(user.getIdentifier(), identifier), resource);
                                //刷新详情页
                                gameActivity.refreshDetail();
                                break;
                            // Another user entering or leaving reloads the audience list; the
                            // user's own events do not. Leaving adds no danmaku.
                            case IMManager.TYPE_ENTER:
                                danmakuHelper.addDanmaku(user.getNickname() + "进入房间", TextUtils.equals(user.getIdentifier(), identifier), resource);
                                if (!TextUtils.equals(user.getIdentifier(), identifier)) {
                                    mPresenter.loadRoomUsers(roomBean.getRoomId());
                                }
                                break;
                            case IMManager.TYPE_LEAVE:
                                if (!TextUtils.equals(user.getIdentifier(), identifier)) {
                                    mPresenter.loadRoomUsers(roomBean.getRoomId());
                                }
                                break;

                        }
                    }
                });
    }

    @Override
    public void onGroupDelete() {
        LogUtils.d("onGroupDelete=退出房间");
    }

    /**
     * Both players pause regardless of which view is showing, and the background sound pauses when
     * enabled.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mainPlayer != null) {
            mainPlayer.pause();
        }
        if (subPlayer != null) {
            subPlayer.pause();
        }
        if (bgmEnabled) {
            SoundPlayer.getInstance(context).pause();
        }
    }

    /**
     * Only the player behind the visible view resumes, and only if it is not already playing. The
     * hidden player stays paused until its view is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mainPlayer != null && mainViewIsFront && !mainPlayer.isPlaying()) {
            mainPlayer.resume();
        }
        if (subPlayer != null && !mainViewIsFront && !subPlayer.isPlaying()) {
            subPlayer.resume();
        }
        if (bgmEnabled) {
            SoundPlayer.getInstance(context).resume();
        }
    }

    /**
     * Always returns true, so back never falls through to default handling here, and nothing
     * happens unless the activity is scrolled to the top. When idle with discount turns left it
     * asks first; with 2 left at rate "8" the text starts "您还剩2次8折机会". Idle otherwise finishes at
     * once. Waiting, ready or playing opens the exit dialog with a matching message.
     */
    @Override
    public boolean onBackPressed() {
        if (gameActivity.isAtTop()) {
            if (gameStatus == statusIdle) {
                if (anywayGate == 1 && discountTimes > 0) {
                    String discount = discountPrice == 0 ? "免费" : discountRate + "折";
                    new PenguinDialog.Builder()
                            .setTitle("温馨提示")
                            .setContent("您还剩" + discountTimes + "次" + discount + "机会未使用，确认退出房间?(退出房间失效)")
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
                                    dialog.dismiss();
                                    activity.finish();
                                }
                            })
                            .build()
                            .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
                } else {
                    activity.finish();
                }
            } else {
                String content = "确认退出房间？";
                if (gameStatus == statusWaiting) {
                    content = "您正在排队中，确认退出房间？";
                } else if (gameStatus == statusReady || gameStatus == statusPlaying) {
                    content = "您正在游戏中，确认退出房间？";
                }
                showExitDialog(content);
            }
        }
        return true;
    }

    /**
     * Confirming sends type 3 to give up the place, then finishes 200 ms later. That gap keeps the
     * send apart from socketClient.close() in onDestroyView.
     */
    private void showExitDialog(String content) {
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent(content)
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
                        dialog.dismiss();
                        socketClient.send(3, buildRoomParams().toString());
                        //延迟关闭页面
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 200);
                    }
                })
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * One instance per player, created with 0 for the main player and 1 for the sub player.
     * liveType selects which view the events update and which start method a retry calls.
     */
    private class LivePlayListener implements ITXLivePlayListener {
        private int liveType;

        // liveType=0正面摄像头，liveType=1侧面摄像头
        public LivePlayListener(int liveType) {
            this.liveType = liveType;
        }

        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            LogUtils.d("liveType=" + liveType + "onPlayEvent=" + event + "bundle=" + bundle.toString());
            // On the first video frame of the visible player, while in mode 5 and no turn is
            // running, the deferred type-1 request is sent. This completes the mode-switch rule.
            // Restricting it to the visible view means only one of the two players sends it.
            if (liveType==0) {// Main
                if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    mTvLoadingHint.setVisibility(View.GONE);
                    mSvVideo.hideStatus();
                    if (liveMode == 5 && mainViewIsFront && gameStatus != statusPlaying) {
                        socketClient.send(1, buildRoomParams().toString());
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    // Loading shows the ready placeholder on the view and a random hint from
                    // loadingTexts.
                    if (liveMode == 5 && gameStatus != statusPlaying) {
                        mSvVideo.showPlaceholder(R.mipmap.game_ready);
                    } else {
                        mSvVideo.showPlaceholder(R.mipmap.game_ready);
                    }
                    mTvLoadingHint.setVisibility(View.VISIBLE);
                    mTvLoadingHint.setText(loadingTexts[new Random().nextInt(loadingTexts.length)]);
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // A network disconnect shows an error on the view with a retry that restarts
                    // the same player.
                    mSvVideo.showError("正面摄像头连接失败", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMainPlayer();
                        }
                    });
                }
            } else {//sub
                if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    mSvSubVideo.hideStatus();
                    mTvLoadingHint.setVisibility(View.GONE);
                    if (liveMode == 5 && !mainViewIsFront && gameStatus != statusPlaying) {
                        socketClient.send(1, buildRoomParams().toString());
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    if (liveMode == 5 && gameStatus != statusPlaying) {
                        mSvSubVideo.showPlaceholder(R.mipmap.game_ready);
                    } else {
                        mSvSubVideo.showPlaceholder(R.mipmap.game_ready);
                    }
                    mTvLoadingHint.setVisibility(View.VISIBLE);
                    mTvLoadingHint.setText(loadingTexts[new Random().nextInt(loadingTexts.length)]);
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    mSvSubVideo.showError("侧面摄像头连接失败", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startSubPlayer();
                        }
                    });
                }
            }

        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    }

    /**
     * Room exit, player teardown and video view release run before super.onDestroyView, while the
     * views are still bound. IM, socket, timers, sound, presenters and handler messages are
     * released after it.
     */
    @Override
    public void onDestroyView() {
        mPresenter.exitRoom(roomBean.getRoomId());
        stopPlayers(true);
        mSvVideo.release();
        mSvSubVideo.release();
        // Released before super unbinds the views, which nulls mDanmukuView.
        if (mDanmukuView != null) {
            mDanmukuView.release();
            mDanmukuView = null;
            danmakuHelper = null;
        }
        super.onDestroyView();
        IMManager.getInstance().removeListener(this);
        IMManager.getInstance().quitGroup(imGroupId);
        socketClient.close();
        // The client is closed and the subscription disposed, so no late socket item reaches
        // handleSocketBean after the views are gone.
        if (socketDisposable != null && !socketDisposable.isDisposed()) {
            socketDisposable.dispose();
        }
        cancelCountDown();
        cancelTryAgainCountdown();
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        SoundPlayer.getInstance(context).release();
        EffectPlayer.getInstance(context).release();
        LoadingUtils.dismiss();
        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
        if (givenPresenter != null) {
            givenPresenter.detachView();
        }

        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * The danmaku switch shows or hides the danmaku layer and the input button together. Only
     * turning it off is logged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //点击音效
        playButtonSound();
        if (buttonView == mSwitchDanMu) {
            mDanmukuView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBtnDanmuInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            //埋点：关闭弹幕
            if (!isChecked) {
                BuriedPointTracker.getInstance().onEvent("e_room_closeBarrage");
            }
        }
    }

    /**
     * Reloads the audience list for the current room.
     */
    @Override
    public void refreshAudience() {
        mPresenter.loadRoomUsers(roomBean.getRoomId());
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showAudience(List<RoomUserBean> list) {
        audienceAdapter.setData(list);
    }

    @Override
    public void showHeadcount(int number) {
        mTvHeadcount.setText(number + "人");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onStatusChanged(int identify, int type) {

    }

    @Override
    public void onRequestComplete() {

    }

    /**
     * Vibration length for a direction press. Vibration follows soundEnabled rather than a setting
     * of its own.
     */
    private long vibrateDuration = 500;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. The repeat timer checks it, so a
     * tick after release sends no move.
     */
    private boolean touching;

    /**
     * On press: vibrate if sound is on, log the event, and send one move at once. The move then
     * repeats every operationInterval while touching stays true. Release or cancel stops the timer
     * and the vibration. Returning false leaves the event to the button's own handling.
     */
    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (soundEnabled) {
                VibrateUtils.vibrate(activity, vibrateDuration);
            }
            sendOperationEvent(view.getId());
            sendMoveCommand(view.getId());
            //按住时按间隔重复发送移动指令
            TimerUtils.start(operationInterval, new TimerUtils.TickListener() {
                @Override
                public void onTick(long mills) {
                    if (touching) {
                        sendMoveCommand(view.getId());
                    }
                }
            });
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (soundEnabled) {
                VibrateUtils.cancel(activity);
            }
            TimerUtils.cancel();
        }
        return false;
    }

    /**
     * Logs the direction as seen from the current camera. On the side view the events rotate: up
     * logs e_room_left, down e_room_right, right e_room_up and left e_room_bottom. This matches
     * the moves in sendMoveCommand.
     */
    private void sendOperationEvent(int vid) {
        switch (vid) {
            case R.id.btn_operation_up:
                if (mainViewIsFront) {
                    BuriedPointTracker.getInstance().onEvent("e_room_up");
                } else {
                    BuriedPointTracker.getInstance().onEvent("e_room_left");
                }
                break;
            case R.id.btn_operation_down:
                if (mainViewIsFront) {
                    BuriedPointTracker.getInstance().onEvent("e_room_bottom");
                } else {
                    BuriedPointTracker.getInstance().onEvent("e_room_right");
                }
                break;
            case R.id.btn_operation_right:
                if (mainViewIsFront) {
                    BuriedPointTracker.getInstance().onEvent("e_room_right");
                } else {
                    BuriedPointTracker.getInstance().onEvent("e_room_up");
                }
                break;
            case R.id.btn_operation_left:
                if (mainViewIsFront) {
                    BuriedPointTracker.getInstance().onEvent("e_room_left");
                } else {
                    BuriedPointTracker.getInstance().onEvent("e_room_bottom");
                }
                break;
        }
    }

    /**
     * On the front view, up sends BACK, down FRONT, right RIGHT and left LEFT. On the side view
     * the buttons rotate: up sends LEFT, down RIGHT, right BACK and left FRONT.
     */
    private void sendMoveCommand(int vid) {
        switch (vid) {
            case R.id.btn_operation_up:
                if (mainViewIsFront) {
                    sendMove(directionBack);
                } else {
                    sendMove(directionLeft);
                }
                break;
            case R.id.btn_operation_down:
                if (mainViewIsFront) {
                    sendMove(directionFront);
                } else {
                    sendMove(directionRight);
                }
                break;
            case R.id.btn_operation_right:
                if (mainViewIsFront) {
                    sendMove(directionRight);
                } else {
                    sendMove(directionBack);
                }
                break;
            case R.id.btn_operation_left:
                if (mainViewIsFront) {
                    sendMove(directionLeft);
                } else {
                    sendMove(directionFront);
                }
                break;
        }
    }

    /**
     * Caches the result so later invite taps skip the request, then opens the share panel.
     */
    @Override
    public void onShareInfoLoaded(ShareInfoBean shareInfo) {
        LoadingUtils.dismiss();
        this.shareInfo = shareInfo;
        shareInvite(shareInfo);
    }

    @Override
    public void showError(String msg) {
        LoadingUtils.dismiss();
        ToastUtils.show(msg);
    }

    /**
     * Keeps the id and code as a GivenCancelVo, replacing any earlier one, then opens the gift
     * share dialog for the returned link and text.
     */
    @Override
    public void showGiveAwaySuccess(GivenBean givenBean) {
        this.givenCancel = new GivenCancelVo(givenBean.getId(), givenBean.getGivenCode());
        showGiveGift(givenBean);
    }

    @Override
    public void showCancelError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onGiveFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelSuccess() {

    }

    /**
     * Shares straight to the chosen platform without the selection panel. A successful share only
     * shows a toast.
     */
    private void shareGift(SHARE_MEDIA mShareMedia, String url, String shareLogo, String title, String description) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, shareLogo));
        web.setDescription(description);

        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(mShareMedia)
                .withText("分享内容")
                .setCallback(new ShareListener() {
                    @Override
                    public void onShareSuccess() {
                        ToastUtils.show("赠送成功");
                    }

                    @Override
                    public void onShareCancel() {
                        // A cancelled share cancels the pending give-away recorded in
                        // showGiveAwaySuccess.
                        if (givenCancel != null) {
                            givenPresenter.cancelGiveAway(givenCancel);
                        }
                    }
                })
                .share();
    }
}
