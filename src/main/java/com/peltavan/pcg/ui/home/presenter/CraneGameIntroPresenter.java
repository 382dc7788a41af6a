/*
 * Fetches one prize's details by product id and hands them to the attached view. The request goes
 * through the shared transformer, and its subscription is registered with the presenter. The
 * result then reaches the view through showProductInfo on success or showError with the server
 * message on failure.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.contract.CraneGameIntroContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the information of the prize a game room holds.
 */
public class CraneGameIntroPresenter extends RxPresenter<CraneGameIntroContract.IntroView> implements CraneGameIntroContract.IntroPresenter {

    @Inject
    public CraneGameIntroPresenter() {
    }

    @Override
    public void loadProductInfo(int productId) {
        RetrofitHelper.getHttpApis().productInfo(productId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<ProductInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable with the presenter ties the request to the
                        // presenter's lifetime, unlike a request whose disposable is dropped.
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    // Completion needs no action here: the view has already been updated from
                    // onNext, and failures reach it through onError.
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(ProductInfoBean bean) {
                        mView.showProductInfo(bean);
                    }
                });
    }
}
