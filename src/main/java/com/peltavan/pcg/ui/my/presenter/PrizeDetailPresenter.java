/*
 * Loads the prize detail for one game order from the HTTP API and passes it to the bound view.
 * loadPrizeDetail builds the request through RetrofitHelper, applies RxHelper's transformer and
 * subscribes an HttpObserver. A successful result goes to mView.showPrizeDetail and a failure goes
 * to mView.showError.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.MyPrizeDetailsContract;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class PrizeDetailPresenter extends RxPresenter<MyPrizeDetailsContract.MyPrizeDetailsView> implements MyPrizeDetailsContract.PrizeDetailContractPresenter {
    @Inject
    public PrizeDetailPresenter() {
    }

    @Override
    public void loadPrizeDetail(int gameOrderId) {
        // Each call issues a separate request, and nothing here cancels or skips an earlier
        // request still in flight.
        RetrofitHelper.getHttpApis().prizeDetail(gameOrderId)
                .compose(RxHelper.<PrizeDetailBean>transformer())
                .subscribe(new HttpObserver<PrizeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable with the presenter through addSubscribe, which
                        // happens before any result is delivered.
                        addSubscribe(d);
                    }

                    // Nothing happens on completion, so the view changes only in onNext or
                    // onError.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onNext(PrizeDetailBean prizeDetailBean) {
                        showPrizeDetail(prizeDetailBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Only the ErrorBean's message text reaches the view.
                        mView.showError(errorBean.getMessage());
                    }

                    public void showPrizeDetail(PrizeDetailBean prizeDetailBean) {
                        mView.showPrizeDetail(prizeDetailBean);
                    }
                });
    }
}
