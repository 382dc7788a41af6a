/*
 * Requests the share card of a room by its id and passes it to the view in a single call. The
 * subscription is registered with the presenter, and a failure goes to the view's onError together
 * with the server's error code.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.ui.home.contract.ShareGameContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the card that is shared after a catch in a room.
 */
public class ShareGamePresenter extends RxPresenter<ShareGameContract.ShareGameView> implements ShareGameContract.ShareGamePresenter {

    @Inject
    public ShareGamePresenter() {
    }

    @Override
    public void getShareInfo(String roomId) {
        RetrofitHelper.getHttpApis().getSuccessShareInfo(roomId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<SuccessShareInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Unlike the other room presenters, this one sends the error code to the
                        // view with the message, so the view can react to particular codes rather
                        // than only show text.
                        mView.onError(errorBean.getMessage(), errorBean.getCode());
                    }

                    // Nothing to do on completion, because showShareInfo has already run in
                    // onNext.
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(SuccessShareInfoBean bean) {
                        mView.showShareInfo(bean);
                    }
                });
    }
}
