/*
 * Handles the invite page: loading invitation info for a code and submitting an invite code. Each
 * call is an independent request with its own HttpObserver, and completion hides loading. Load
 * errors pass both code and message to showError, while submit errors pass only the message to
 * showMessage. A successful submit only signals success and does not reload the info itself.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.InviteMvp.InviteContract;
import com.peltavan.pcg.ui.my.contract.InviteMvp.InviteView;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;

import javax.inject.Inject;

public class InvitePresenter extends RxPresenter<InviteView> implements InviteContract {

    @Inject
    public InvitePresenter() {
    }

    @Override
    public void loadInviteInfo(String code) {
        // Fetches invitation info; after a submit the submitted code goes along.
        RetrofitHelper.getHttpApis().getInvitationInfo(code)
                .compose(RxHelper.<InviteInfoBean>transformer())
                .subscribe(new HttpObserver<InviteInfoBean>() {

                    @Override
                    protected void onError(ErrorBean e) {
                        // The error code goes along with the message so the view can tell failure
                        // kinds apart, which submitInviteCode does not offer.
                        mView.showError(e.getCode(), e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(InviteInfoBean inviteInfoBean) {
                        handleInviteInfo(inviteInfoBean);
                    }

                    public void handleInviteInfo(InviteInfoBean inviteInfoBean) {
                        // A null response makes no view call; otherwise the whole bean is shown
                        // first, then its benefit description.
                        if (inviteInfoBean != null) {
                            mView.showInviteInfo(inviteInfoBean);
                            mView.showBenefitDesc(inviteInfoBean.getBenefitDesc());
                        }
                    }
                });
    }

    @Override
    public void submitInviteCode(String inviteCode) {
        RetrofitHelper.getHttpApis().userInviteCode(inviteCode)
                .compose(RxHelper.<CommonResponse>transformer())
                .subscribe(new HttpObserver<CommonResponse>() {

                    @Override
                    protected void onError(ErrorBean e) {
                        // Submit failures use showMessage, which takes the message alone and no
                        // code.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        handleSubmitInviteCode(commonResponse);
                    }

                    public void handleSubmitInviteCode(CommonResponse commonResponse) {
                        // The response body is ignored, so any successful emission counts as a
                        // successful submit.
                        mView.showSubmitSuccess();
                    }
                });
    }
}
