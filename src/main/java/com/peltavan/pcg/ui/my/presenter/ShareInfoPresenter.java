/*
 * Fetches the share information in one request and passes the whole response bean to the view
 * through onShareInfoLoaded. The Disposable is registered with the base presenter and errors reach
 * the view as a message only. Completion triggers no view call, so this presenter never hides a
 * loading indicator.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.contract.ShareInfoContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class ShareInfoPresenter extends RxPresenter<ShareInfoContract.ShareInfoContractView> implements ShareInfoContract.Presenter {

    @Inject
    public ShareInfoPresenter() {
    }

    @Override
    public void loadShareInfo() {
        RetrofitHelper.getHttpApis()
                .getShareInfo()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<ShareInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(ShareInfoBean shareInfoBean) {
                        showShareInfo(shareInfoBean);
                    }

                    public void showShareInfo(ShareInfoBean shareInfoBean) {
                        // The bean is forwarded whole; the view picks the fields it needs.
                        mView.onShareInfoLoaded(shareInfoBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    // There is no hideLoading here, unlike most presenters in this package.
                    @Override
                    protected void onCompleted() {
                    }
                });
    }
}
