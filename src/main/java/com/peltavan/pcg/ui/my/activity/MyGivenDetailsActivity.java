/*
 * Shows one given-away prize. start passes the id as an extra, initData reads it, and initView
 * shows a loading dialog and asks GivenDetailPresenter for the detail. The presenter answers with
 * showGivenDetail or showError, and both close the dialog. A detail fills the text views and
 * stores the video link for the replay button.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.my.bean.GivenDetailBean;
import com.peltavan.pcg.ui.my.contract.GivenDetailMvp;
import com.peltavan.pcg.ui.my.presenter.GivenDetailPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

/**
 * One given-away prize: the prize, when it was caught and given, and whether it was claimed. The
 * activity component has no entry for this screen, so the presenter is made here.
 */
public class MyGivenDetailsActivity extends BaseMvpActivity<GivenDetailPresenter> implements GivenDetailMvp.GivenDetailView {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_game_number)
    TextView mTvGameNumber;
    @BindView(R.id.tv_catch_time)
    TextView mTvCatchTime;
    @BindView(R.id.tv_given_time)
    TextView mTvGivenTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Read from the "givenId" extra in initData; it is null if the activity was started without
     * that extra, and it is still passed to the presenter unchanged.
     */
    private String givenId;
    /**
     * Set only after a detail with a game order arrives; until then, a tap on the video button
     * shows a toast instead of opening the player.
     */
    private String mVideoUrl;

    public static void start(Context context, String givenId) {
        Intent intent = new Intent(context, MyGivenDetailsActivity.class);
        // This key must match the one initData reads.
        intent.putExtra("givenId", givenId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_given_details;
    }

    @Override
    protected void initData() {
        super.initData();
        givenId = getIntent().getStringExtra("givenId");
    }

    @Override
    protected void initInjector() {
        presenter = new GivenDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("赠送详情");
        // The presenter ends no loading state itself, so both view callbacks dismiss it.
        LoadingUtils.show(context, "加载中");
        presenter.loadGivenDetail(givenId);
    }

    @OnClick(R.id.ibt_catch_video)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(mVideoUrl)) {
            ToastUtils.show("暂无视频");
            return;
        }
        PlayVideoActivity.start(context, mVideoUrl);
    }

    @Override
    public void showGivenDetail(GivenDetailBean detail) {
        LoadingUtils.dismiss();
        // A null detail leaves every view as it was laid out, after the dialog has been closed.
        if (detail == null) {
            return;
        }
        // Only status 2 counts as claimed, as in the given-away list.
        mTvStatus.setText(detail.getGivenStatue() == 2
                ? "已被" + StringUtils.nullToEmpty(detail.getAcceptUserName()) + "领取" : "未被领取");
        mTvGivenTime.setText("赠送时间：" + StringUtils.nullToEmpty(detail.getCreateTime()));
        GivenDetailBean.GameOrderBean order = detail.getGameOrder();
        // Without a game order, the status and give time are still shown, but the picture, name,
        // game number, catch time and video link are not set.
        if (order == null) {
            return;
        }
        mVideoUrl = order.getVideoUrl();
        // Loads the prize image cropped to fill and rounded, showing the default picture both
        // while it loads and if the load fails.
        Glide.with(this).load(order.getProductImg()).placeholder(R.mipmap.home_img_default)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 90))
                .error(R.mipmap.home_img_default).into(mIvPic);
        mTvName.setText(StringUtils.nullToEmpty(order.getProductName()));
        mTvGameNumber.setText("游戏编号：" + StringUtils.nullToEmpty(order.getGameNo()));
        mTvCatchTime.setText("抓中时间：" + StringUtils.nullToEmpty(order.getSuccessTime()));
    }

    @Override
    public void showError(String message) {
        LoadingUtils.dismiss();
        ToastUtils.show(message);
    }
}
