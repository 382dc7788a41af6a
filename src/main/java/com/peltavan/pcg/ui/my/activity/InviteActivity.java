/*
 * Loads invite data on start and on pull-to-refresh, fills in the invite count, code and result
 * text, and chooses between the code input and the succeed block. Submitting a code sets
 * isExchanging. showSubmitSuccess then reloads the data with that code, clears the input and posts
 * GameCoinChangeEvent. Sharing uses cached share info, or loads it first and shares from
 * onShareInfoLoaded. Keyboard listeners grow a bottom spacer by the keyboard height and scroll the
 * input into view, using the input's screen position recorded on each scroll.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.ui.my.contract.InviteMvp.InviteView;
import com.peltavan.pcg.ui.my.contract.ShareInfoContract.ShareInfoContractView;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.SpanTextUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.KeyboardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

/**
 * Shows the user's invite code and invite count, accepts an invite or welfare code, and shares the
 * invite link. presenter handles invite data; shareInfoPresenter loads the share content and is
 * null-checked at attach and detach.
 */
public class InviteActivity extends BaseMvpActivity<InvitePresenter> implements SwipeRefreshLayout.OnRefreshListener, InviteView, ShareInfoContractView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rb_penguin_num)
    RatingBar mRatingBar;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_invite_hint)
    TextView mTvInviteHint;
    @BindView(R.id.layout_invite)
    LinearLayout mLayoutInvite;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_invite_result)
    TextView mTvInviteResult;
    @BindView(R.id.layout_invite_succeed)
    LinearLayout mLayoutInviteSucceed;
    @BindView(R.id.tv_hint_message)
    TextView tvHintMessage;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.scroll_layout)
    LinearLayout mScrollLayout;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.bottom_view)
    View mBottomView;

    private boolean isExchanging;
    private InputMethodManager inputMethodManager;
    /**
     * Pixel height of the gray penguin image, 0 until it is decoded; a non-zero value sets the
     * rating bar's height.
     */
    private int bitmapHeight;
    @Inject
    ShareInfoPresenter shareInfoPresenter;
    /**
     * Cached by onShareInfoLoaded, so only the first share tap needs a load.
     */
    private ShareInfoBean shareInfo;

    @BindView(R.id.tv_convert_invite)
    TextView mTvConvertInvite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        // Guarded so that a missing injection skips attaching; onDestroy applies the same check
        // before detaching.
        if (shareInfoPresenter != null) {
            shareInfoPresenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("邀请好友");
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        LoadingUtils.show(activity, "加载中");
        // Start and refresh loads pass an empty string, while showSubmitSuccess passes the code
        // just submitted.
        presenter.loadInviteInfo("");
    }


    @OnClick({R.id.tv_commit_invite, R.id.tv_share_invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_invite:
                // Empty input stops here with a toast, before any request is sent.
                if (TextUtils.isEmpty(mEtInviteCode.getText().toString())) {
                    ToastUtils.show("请先输入邀请码、福利码");
                    return;
                }
                // The keyboard is hidden before the loading dialog appears.
                inputMethodManager.hideSoftInputFromWindow(mEtInviteCode.getWindowToken(), 0);
                BuriedPointTracker.getInstance().onEvent("e_invitation_Input");
                LoadingUtils.show(activity, "兑换中");
                // Set so that showBenefitDesc shows its toast only once per submission.
                isExchanging = true;
                presenter.submitInviteCode(mEtInviteCode.getText().toString());
                break;
            case R.id.tv_share_invite_code:
                BuriedPointTracker.getInstance().onEvent("e_invitation_submit");
                // The first tap loads share info and onShareInfoLoaded shares it; later taps share
                // from the cache.
                if (shareInfo != null) {
                    shareInvite(shareInfo);
                } else {
                    LoadingUtils.show(activity, "加载中");
                    shareInfoPresenter.loadShareInfo();
                }
                break;
        }
    }

    private void shareInvite(ShareInfoBean shareInfo) {
        if (null != shareInfo) {
            UMWeb umWeb = new UMWeb(shareInfo.getShareUrl());
            umWeb.setTitle(shareInfo.getTitle());
            umWeb.setThumb(new UMImage(context, shareInfo.getShareLogo()));
            umWeb.setDescription(shareInfo.getContent2());
            // open() shows a share board listing the four platforms, rather than sending to one
            // directly.
            new ShareAction(activity).withMedia(umWeb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new ShareListener()).open();
        }
    }


    @Override
    public void showInviteInfo(InviteInfoBean inviteInfo) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // One star is shown per invited user.
        mRatingBar.setRating(inviteInfo.getInviteAmount());
        try {
            // decodeResource returns null when the image can't be decoded, so getHeight throws;
            // the catch then leaves bitmapHeight unchanged, which is 0 on the first call.
            bitmapHeight = BitmapFactory.decodeResource(getResources(), R.mipmap.penguin_gray).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmapHeight != 0) {
            // Sizes the bar to the star image's height so the stars are drawn at their own size.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRatingBar.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = bitmapHeight;
            mRatingBar.setLayoutParams(lp);
        }
        mTvInviteCode.setText(inviteInfo.getInviteCode());
        mTvInviteHint.setText(inviteInfo.getRemark());
        mTvInviteResult.setText("您已成功邀请" + inviteInfo.getInviteAmount() + "位加入，累计获得" +
                inviteInfo.getInviteCoinAmount() + "个游戏币，棒棒哒");
        // Colors the characters between the first 请 and the first 位, which is the invite amount;
        // with an amount of 12, both digits are colored.
        SpanTextUtils.setTextColorSpan(mTvInviteResult, mTvInviteResult.getText().toString().indexOf("请") + 1,
                mTvInviteResult.getText().toString().indexOf("位"), ContextCompat.getColor(context, R.color.theme_color));
        // The input block is shown only when there is no invited description. Otherwise the
        // succeed block shows the description in its place.
        if (TextUtils.isEmpty(inviteInfo.getInvitedDesc())) {
            mLayoutInvite.setVisibility(View.VISIBLE);
            mLayoutInviteSucceed.setVisibility(View.GONE);
        } else {
            mLayoutInvite.setVisibility(View.GONE);
            mLayoutInviteSucceed.setVisibility(View.VISIBLE);
            tvHintMessage.setText(inviteInfo.getInvitedDesc() + "（注：每个人只能兑换一次邀请码）");
        }
    }

    @Override
    public void onRefresh() {
        // Uses the same empty argument as the first load.
        presenter.loadInviteInfo("");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        LoadingUtils.dismiss();
    }

    @Override
    public void showBenefitDesc(String msg) {
        if (isExchanging) {
            isExchanging = false;
            ToastUtils.show(TextUtils.isEmpty(msg) ? "兑换成功" : msg);
        }
    }

    @Override
    public void showSubmitSuccess() {
        // The code is read before the field is cleared. Posting GameCoinChangeEvent lets
        // subscribers know the coin count may have changed.
        presenter.loadInviteInfo(mEtInviteCode.getText().toString());
        mEtInviteCode.setText("");
        org.greenrobot.eventbus.EventBus.getDefault().post(new GameCoinChangeEvent());
    }

    @Override
    public void showMessage(String errMsg) {
        ToastUtils.show(errMsg);
        LoadingUtils.dismiss();
    }

    @Override
    public void showError(int code, String errMsg) {
        ToastUtils.show(errMsg);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onShareInfoLoaded(ShareInfoBean shareInfoBean) {
        this.shareInfo = shareInfoBean;
        // Shares right away, then dismisses the dialog shown by the share tap.
        shareInvite(shareInfo);
        LoadingUtils.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareInfoPresenter != null) {
            shareInfoPresenter.detachView();
        }
    }

    /**
     * scrollY holds the input field's Y on screen, not a scroll offset; keyboardHeight holds the
     * last reported keyboard height.
     */
    private int scrollY;
    private int keyboardHeight;

    @Override
    protected void initListener() {
        KeyboardUtils.addKeyboardHeightListener(mRootLayout, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // A reported height of 0 falls back to 150 dp converted to pixels, so the spacer
                // and the scroll still make room.
                keyboardHeight = height == 0 ? DensityUtils.dp2px(context, 150.0F) : height;
            }
        });
        KeyboardUtils.addKeyboardVisibilityListener(mRootLayout, new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible) {
                    // The spacer grows first; posting the scroll lets the new height be laid out
                    // before scrolling. With the field at 900 px and a 600 px keyboard, the target
                    // is 1500, which NestedScrollView clamps to its range.
                    setBottomHeight(keyboardHeight);
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollTo(0, scrollY + keyboardHeight);
                        }
                    });
                } else {
                    setBottomHeight(0);
                }
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scrollY parameter shadows the field, so the field is written through
                // InviteActivity.this.
                int[] location = new int[2];
                mEtInviteCode.getLocationOnScreen(location);
                InviteActivity.this.scrollY = location[1];
            }
        });
    }

    private void setBottomHeight(int height) {
        // New layout params replace the old ones each time, keeping the width at match-parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mBottomView.setLayoutParams(layoutParams);
    }
}
