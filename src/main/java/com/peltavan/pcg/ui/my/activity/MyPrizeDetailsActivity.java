/*
 * Shows one prize's details, opened through start with a prize status and a game order id carried
 * as intent extras. initData reads both extras. initView then hides the rows that do not apply to
 * that status and asks the presenter for that order's detail. The presenter answers with
 * showPrizeDetail, which fills the rows and keeps the bean and video URL that the click handler
 * later reads, or with showError, which only shows a toast. Until the detail arrives, both click
 * targets answer with a toast instead of opening another screen.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.my.contract.MyPrizeDetailsContract;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

/**
 * @desc 我的奖品详情页面
 */
public class MyPrizeDetailsActivity extends BaseMvpActivity<PrizeDetailPresenter> implements MyPrizeDetailsContract.MyPrizeDetailsView {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_catch_time)
    TextView mTvCatchTime;
    @BindView(R.id.tv_game_number)
    TextView mTvGameNumber;
    @BindView(R.id.tv_convert_game_coin)
    TextView mTvConvertGameCoin;
    @BindView(R.id.rl_convert_game_coin)
    RelativeLayout mRlConvertGameCoin;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_convert_date)
    TextView mTvConvertDate;
    @BindView(R.id.tv_yuwa)
    TextView mTvYuwa;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.rl_consignee)
    RelativeLayout mRlConsignee;
    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @BindView(R.id.rl_shipping_address)
    RelativeLayout mRlShippingAddress;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;
    @BindView(R.id.rl_yuwa)
    RelativeLayout mRlYuwa;
    @BindView(R.id.tv_lookat_logistics)
    TextView mTvLookatLogistics;
    @BindView(R.id.tv_hint_message)
    TextView mTvHintMessage;
    /**
     * Selects which rows initView hides; 1, 2 and 3 each hide a different set, and any other value
     * leaves every row visible.
     */
    private int mPrizeStatus;
    private int mGameOrderId;
    private String mVideoUrl;
    /**
     * Null until showPrizeDetail runs; the logistics click checks it before passing it on.
     */
    private PrizeDetailBean mPrizeDetail;

    /**
     * The extra keys must match the ones read in initData; a missing status falls back to 1 and a
     * missing order id to 0.
     */
    public static void start(Context context, int prizeStatus, int gameOrderId) {
        Intent intent = new Intent(context, MyPrizeDetailsActivity.class);
        intent.putExtra("prize_status", prizeStatus);
        intent.putExtra("gameOrderId", gameOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prize_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPrizeStatus = getIntent().getIntExtra("prize_status", 1);
        mGameOrderId = getIntent().getIntExtra("gameOrderId", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.app_name));
        // Status 1 hides consignee, address, freight, the logistics link and the exchange date.
        // Status 2 also hides the conversion row, hint and yuwa row but shows the exchange date.
        // Status 3 keeps the shipping rows and logistics link but hides the conversion row, hint,
        // exchange date and yuwa row.
        if (1 == mPrizeStatus) {
            mRlFreight.setVisibility(View.GONE);
            mRlShippingAddress.setVisibility(View.GONE);
            mRlConsignee.setVisibility(View.GONE);
            mTvLookatLogistics.setVisibility(View.GONE);
            mTvConvertDate.setVisibility(View.GONE);
        } else if (2 == mPrizeStatus) {
            mRlConvertGameCoin.setVisibility(View.GONE);
            mTvHintMessage.setVisibility(View.GONE);
            mRlFreight.setVisibility(View.GONE);
            mRlShippingAddress.setVisibility(View.GONE);
            mRlConsignee.setVisibility(View.GONE);
            mTvLookatLogistics.setVisibility(View.GONE);
            mRlYuwa.setVisibility(View.GONE);
        } else if (3 == mPrizeStatus) {
            mRlConvertGameCoin.setVisibility(View.GONE);
            mTvHintMessage.setVisibility(View.GONE);
            mTvConvertDate.setVisibility(View.GONE);
            mRlYuwa.setVisibility(View.GONE);
        }
        // Relies on mGameOrderId having been read in initData before initView runs; an unread
        // extra would request order 0.
        presenter.loadPrizeDetail(mGameOrderId);
    }


    @OnClick({R.id.ibt_catch_video, R.id.tv_lookat_logistics})
    public void onViewClicked(View view) {
        // Taps inside the fast-click window are dropped before either branch runs, so a double tap
        // cannot open two screens.
        if (LoadingUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibt_catch_video:
                // mVideoUrl stays null until the detail loads and may still be empty afterwards;
                // both cases show a toast instead of starting playback.
                if (TextUtils.isEmpty(mVideoUrl)) {
                    ToastUtils.show("暂无视频");
                    return;
                }
                BuriedPointTracker.getInstance().onEvent("e_my_price_details_playVideos");
                PlayVideoActivity.start(context, mVideoUrl);
                break;
            case R.id.tv_lookat_logistics:
                BuriedPointTracker.getInstance().onEvent("e_my_pric_ details_confirmToDeliver_checkLogistics");
                // The bean is passed whole to the logistics screen, so this tap does nothing but
                // toast until the detail has loaded.
                if (mPrizeDetail == null) {
                    ToastUtils.show("暂无信息");
                    return;
                }
                LogisticsInfoActivity.start(context, mPrizeDetail);
                break;
        }
    }

    @Override
    public void showPrizeDetail(PrizeDetailBean data) {
        this.mPrizeDetail = data;
        // Kept in a field because the video click handler reads it after this callback has
        // returned.
        mVideoUrl = data.getVideoUrl();
        // The image is center-cropped and then rounded; the default image shows while loading and
        // stays if loading fails.
        Glide.with(this).load(data.getProductImg()).placeholder(R.mipmap.home_img_default)
                .transform(new CenterCrop(context),new GlideRoundTransform(context,90))
                .error(R.mipmap.home_img_default).into(mIvPic);
        mTvName.setText(StringUtils.nullToEmpty(data.getProductName()));
        mTvCatchTime.setText(StringUtils.nullToEmpty(data.getSuccessTimeStr()));
        mTvGameNumber.setText(StringUtils.nullToEmpty(data.getGameNo()));
        mTvConvertGameCoin.setText(data.getExStr());
        mTvStatus.setText(StringUtils.nullToEmpty(data.getStatusStr()));
        mTvConvertDate.setText(StringUtils.nullToEmpty(data.getExchangeTime()));
        // Name and phone share one line, separated by four spaces.
        mTvConsignee.setText(data.getConsigneeName() + "    " + data.getConsigneePhone());
        mTvShippingAddress.setText(data.getConsigneeAddress());
        mTvFreight.setText(data.getNewExpressFee());
        mTvYuwa.setText(StringUtils.nullToEmpty(data.getYuWaBao()));
        // The hint text is replaced only for given prizes; otherwise the view keeps the text the
        // layout gave it.
        if (data.isGiven()) {
            mTvHintMessage.setText(R.string.give_hint_text);
        }
    }

    @Override
    public void showError(String message) {
        // Only a toast is shown; the rows keep their layout text because showPrizeDetail never
        // ran.
        ToastUtils.show(message);
    }
}
