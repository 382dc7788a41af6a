/*
 * Loads one page of recharge records and gives the view both the page's entries and its paging
 * values from the same response. The Disposable goes to the base presenter, failures reach the
 * view with both message and code, and loading is hidden in onCompleted.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.contract.RechargeRecordContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class RechargeRecordPresenter extends RxPresenter<RechargeRecordContract.View> implements RechargeRecordContract.Presenter {

    @Inject
    public RechargeRecordPresenter() {
    }

    @Override
    public void loadRechargeRecords(int pageNum, int pageSize) {
        // pageNum and pageSize go to the request unchanged. This class does no range check on
        // them.
        RetrofitHelper.getHttpApis().rechargeRecordList(pageNum, pageSize)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<RechargeRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(RechargeRecordBean recordBean) {
                        showRechargeRecords(recordBean);
                    }

                    public void showRechargeRecords(RechargeRecordBean recordBean) {
                        // The records go to the view before the paging values. getPages and
                        // getPageNum are then passed to showPages in that order.
                        mView.showRecords(recordBean.getList());
                        mView.showPages(recordBean.getPages(), recordBean.getPageNum());
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Unlike the other presenters here, this one passes the error code along
                        // with the message, so the view can act on specific codes.
                        mView.showError(errorBean.getMessage(), errorBean.getCode());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }
                });
    }
}
