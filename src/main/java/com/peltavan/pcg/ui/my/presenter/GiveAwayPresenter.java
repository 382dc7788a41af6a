/*
 * Drives a give-away screen through three server requests that all send the same GivenCancelVo:
 * cancel a give-away, accept it, and ask whether it was already accepted. Each request is passed
 * through RxHelper.transformer(), its Disposable is handed to the base presenter's addSubscribe,
 * and the outcome reaches the view in mView through a success callback and an error callback of
 * its own. The three observers differ only in which view methods they call and in how much of the
 * response they read.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.AcceptGivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.contract.GiveAwayContract;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class GiveAwayPresenter extends RxPresenter<GiveAwayContract.View> implements GiveAwayContract.Presenter {

    @Inject
    public GiveAwayPresenter() {
    }

    @Override
    public void cancelGiveAway(GivenCancelVo givenCancelVo) {
        RetrofitHelper.getHttpApis().cancelGiveAway(givenCancelVo).compose(RxHelper.transformer())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base presenter rather than kept in
                        // this observer; all three observers here do this first.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        showCancelResult(s);
                    }

                    // The response string is never read, so any successful response is reported to
                    // the view as a plain success.
                    public void showCancelResult(String s) {
                        mView.showCancelSuccess();
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Only the message goes to the view; the code carried in ErrorBean is not
                        // passed on.
                        mView.showCancelError(errorBean.getMessage());

                    }

                    @Override
                    protected void onCompleted() {
                        // dismissLoading is called only here. onError reports through showCancelError
                        // and does not call it.
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void acceptGiveAway(GivenCancelVo givenCancelVo) {
        RetrofitHelper.getHttpApis().acceptGiveAway(givenCancelVo).compose(RxHelper.transformer())
                .subscribe(new HttpObserver<List<AcceptGivenBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(List<AcceptGivenBean> acceptGivenBeans) {
                        showAcceptedGifts(acceptGivenBeans);
                    }

                    public void showAcceptedGifts(List<AcceptGivenBean> acceptGivenBeans) {
                        // Only the first accepted gift is shown. A list of three beans shows
                        // element 0 only, and a null or empty list makes no view call at all, not
                        // even an error.
                        if (acceptGivenBeans != null && acceptGivenBeans.size() > 0)
                            mView.showAcceptedGift(acceptGivenBeans.get(0));
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showAcceptError(errorBean.getMessage());

                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void hasAcceptGiveAway(GivenCancelVo givenCancelVo) {
        // Asks, with the same request object used for cancel and accept, whether this give-away
        // has already been accepted.
        RetrofitHelper.getHttpApis().hasAcceptAway(givenCancelVo).compose(RxHelper.transformer())
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        showHasAcceptResult(aBoolean);
                    }

                    public void showHasAcceptResult(Boolean aBoolean) {
                        // The Boolean from the response goes to the view as received, with no
                        // check here.
                        mView.showHasAccept(aBoolean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showHasAcceptError(errorBean.getMessage());

                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissLoading();
                    }
                });
    }
}
