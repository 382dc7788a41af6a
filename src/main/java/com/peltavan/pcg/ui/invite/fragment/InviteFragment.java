/*
 * Shows the user's own invite code and invite totals, lets them redeem someone else's code, and
 * shares an invite link. Invite data comes from mPresenter: initView, pull-to-refresh, the error
 * reload and a successful redemption all call loadInviteInfo(""), and each ends in showInviteInfo
 * or showError(int, String). A second presenter, sharePresenter, is attached in initInjector and
 * detached in onDestroyView. It answers loadShareInfo with onShareInfoLoaded or showError(String),
 * and the first result is kept in shareInfo for later taps. A successful redemption reloads the
 * page and posts GameCoinChangeEvent on the default EventBus.
 */
package com.peltavan.pcg.ui.invite.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.ui.my.contract.InviteMvp;
import com.peltavan.pcg.ui.my.contract.ShareInfoContract;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * mPresenter, typed InvitePresenter through the base class, serves the invite view contract, while
 * sharePresenter serves the share contract, so the two kinds of callback never share a presenter.
 */
public class InviteFragment extends BaseMvpFragment<InvitePresenter> implements SwipeRefreshLayout.OnRefreshListener, InviteMvp.InviteView, ShareInfoContract.ShareInfoContractView {
    @BindView(R.id.layout_loading)
    LoadingLayout mLayoutLoading;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_share_invite_code)
    TextView mTvShareInviteCode;
    @BindView(R.id.layout_invite)
    LinearLayout mLayoutInvite;
    @BindView(R.id.layout_invite_succeed)
    LinearLayout mLayoutInviteSucceed;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_invite_hint)
    TextView mTvInviteHint;
    @BindView(R.id.tv_invite_result)
    TextView mTvInviteResult;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_convert_invite)
    TextView mTvConvertInvite;
    /**
     * It has to be attached before the share button can call loadShareInfo, which is why the
     * attach happens in initInjector rather than on first use.
     */
    @Inject
    ShareInfoPresenter sharePresenter;
    /**
     * Stays null until the first onShareInfoLoaded and is never cleared afterwards.
     */
    private ShareInfoBean shareInfo;

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initInjector() {
        // Injection must come first, because sharePresenter is still null until inject fills it.
        getFragmentComponent().inject(this);
        sharePresenter.attachView(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        titleBar.setTitle("邀请");
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.theme_color));
        // A pull calls onRefresh, and the spinner is stopped again in showInviteInfo or
        // showError(int, String).
        refreshLayout.setOnRefreshListener(this);
        // loading
        mLayoutLoading.setStatus(LoadingLayout.STATUS_LOADING);
        // The loading status covers the empty page until the first response replaces it with
        // content or an error state.
        mPresenter.loadInviteInfo("");
    }

    @OnClick({R.id.tv_share_invite_code, R.id.tv_commit_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_invite_code:
                // Share info is fetched once and then cached, so later taps share at once.
                // onShareInfoLoaded or showError(String) closes the dialog.
                if (shareInfo != null) {
                    shareInvite(shareInfo);
                } else {
                    LoadingUtils.show(activity, "加载中");
                    sharePresenter.loadShareInfo();
                }
                break;
            case R.id.tv_commit_invite:
                // Only an empty field is rejected; a code made only of spaces is still submitted.
                if (TextUtils.isEmpty(mEtInviteCode.getText().toString())) {
                    ToastUtils.show("请先输入邀请码");
                } else {
                    // Within this class, hideLoading is the callback that can dismiss this dialog
                    // once the invite presenter is done.
                    LoadingUtils.show(activity, "兑换中");
                    mPresenter.submitInviteCode(mEtInviteCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void shareInvite(ShareInfoBean bean) {
        // With a null bean nothing is shared, but onShareInfoLoaded still dismisses its dialog
        // afterwards.
        if (bean != null) {
            UMWeb web = new UMWeb(bean.getShareUrl());
            web.setTitle(bean.getTitle());
            web.setThumb(new UMImage(context, bean.getShareLogo()));
            web.setDescription(bean.getContent2());
            // Opens a share panel limited to four targets, and ShareListener receives the outcome.
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new ShareListener())
                    .open();
        }
    }

    @Override
    public void showInviteInfo(InviteInfoBean response) {
        // success
        mLayoutLoading.setStatus(LoadingLayout.STATUS_CONTENT);
        // The first load and pull-to-refresh both end here, so the spinner is stopped only if a
        // pull started it.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        mTvInviteCode.setText(response.getInviteCode());
        mTvInviteHint.setText(response.getRemark());
        // For example, inviteAmount 3 and inviteCoinAmount 30 put 3 and 30 into the two slots of
        // this sentence.
        mTvInviteResult.setText("您已成功邀请" + response.getInviteAmount() + "位加入，累计获得" + response.getInviteCoinAmount() + "个游戏币，棒棒哒");
        // A null or empty invitedDesc shows the redeem form; any text hides the form and shows
        // that text in its place.
        if (TextUtils.isEmpty(response.getInvitedDesc())) {
            mLayoutInvite.setVisibility(View.VISIBLE);
            mLayoutInviteSucceed.setVisibility(View.GONE);
        } else {
            mLayoutInviteSucceed.setVisibility(View.VISIBLE);
            mLayoutInvite.setVisibility(View.GONE);
            mTvConvertInvite.setText(response.getInvitedDesc());
        }
    }

    @Override
    public void showError(int code, String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The listener is set again on every error, and a reload repeats the steps of the first
        // load.
        mLayoutLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLayoutLoading.setStatus(LoadingLayout.STATUS_LOADING);
                mPresenter.loadInviteInfo("");
            }
        });
        // Code -4 (no network) shows the no-network state instead of the server message.
        if (code == -4) {
            // no network
            mLayoutLoading.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            // error
            mLayoutLoading.setErrorText(msg).setStatus(LoadingLayout.STATUS_ERROR);
        }
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout already shows its own spinner, so the loading layout status is left
        // unchanged.
        mPresenter.loadInviteInfo("");
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.show("兑换成功");
        // Reloading updates the counts and switches from the form to the redeemed text, while the
        // event tells other listeners that the coin total changed.
        mPresenter.loadInviteInfo("");
        EventBus.getDefault().post(new GameCoinChangeEvent());
    }

    @Override
    public void showBenefitDesc(String benefitDesc) {
        // showSubmitSuccess shows its own "兑换成功" toast, so the description is not shown here.
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onShareInfoLoaded(ShareInfoBean shareInfo) {
        // The result is stored before sharing, so the next tap skips the request even if this
        // share is cancelled.
        this.shareInfo = shareInfo;
        shareInvite(shareInfo);
        LoadingUtils.dismiss();
    }

    @Override
    public void showError(String msg) {
        // Share failures only show a toast, so the invite content already on screen stays as it
        // is.
        ToastUtils.show(msg);
        LoadingUtils.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initInjector.
        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
    }
}
