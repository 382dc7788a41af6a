/*
 * Loads three independent pieces of the user's own page, namely the profile, the VIP level and the
 * unread message count, each with a request and observer of its own. Each observer registers its
 * Disposable with the base presenter and calls hideLoading in onCompleted. The three requests do
 * not depend on one another and may be issued in any order. The profile and VIP requests report
 * failures through showError, while failures of the message count produce no view call.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.MsgNumBean;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.contract.MyContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends RxPresenter<MyContract.MyInfoView> implements MyContract.Presenter {

    @Inject
    public UserInfoPresenter() {
    }

    @Override
    public void loadUserInfo() {
        RetrofitHelper.getHttpApis()
                .getUserInfo()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<MyUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(MyUserInfoBean myUserInfoBean) {
                        showUserInfo(myUserInfoBean);
                    }

                     public void showUserInfo(MyUserInfoBean myUserInfoBean) {
                        mView.showUserInfo(myUserInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadVipLevel() {
        // The VIP level arrives as an Integer and is passed to the view unchanged.
        RetrofitHelper.getHttpApis()
                .getVip()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Integer vipLevel) {
                        showVipLevelResult(vipLevel);
                    }

                    public void showVipLevelResult(Integer vipLevel) {
                        mView.showVipLevel(vipLevel);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());

                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadMessageCount() {
        RetrofitHelper.getHttpApis().getMessageNumber()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<MsgNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(MsgNumBean msgNumBean) {
                        showMessageCountResult(msgNumBean);
                    }

                     public void showMessageCountResult(MsgNumBean msgNumBean) {
                        // Only the count from MsgNumBean reaches the view; nothing else in the
                        // bean is read.
                        mView.showMessageCount(msgNumBean.getNum());

                    }

                    // Failures of the message count are dropped: the view gets no error call and
                    // no message.
                    @Override
                    protected void onError(ErrorBean errorBean) {

                    }

                    @Override
                    protected void onCompleted() {
                        // Loading is hidden only here, so a request that fails reaches the view
                        // without a hideLoading call.
                        mView.hideLoading();
                    }
                });
    }
}
