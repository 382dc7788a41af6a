/*
 * Runs the recharge screen's server requests and turns each response into calls on the recharge
 * view. Two methods read the recharge list, one filling the whole page and one only the coin
 * balance. Five methods request payment info with different parameter sets, and all five report
 * through the same showPayInfo and showPayError pair. The rest fetch coupons for a gradient and
 * the result of a box purchase. Every request has one shape: compose with RxHelper.transformer(),
 * register the Disposable with addSubscribe, pass onNext to a helper in the observer, and send the
 * error message to a view method. findFirstLabelIndex alone works locally, on a list that has
 * already been loaded.
 */
package com.peltavan.pcg.ui.my.presenter;

import android.text.TextUtils;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.my.bean.CouponBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.contract.RechargeContract;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Inject
    public RechargePresenter() {
    }

    @Override
    public void loadRechargeInfo() {
        // Fills the whole recharge page from one getRechargeList response; loadRechargeGameCoin
        // sends the same request but reads only the coin balance.
        RetrofitHelper.getHttpApis()
                .getRechargeList()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<RechangeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(RechangeInfoBean rechangeInfoBean) {
                        showRechargeInfo(rechangeInfoBean);
                    }

                    public void showRechargeInfo(RechangeInfoBean rechangeInfoBean) {
                        // The coin value becomes text by string concatenation, so a balance of 120
                        // reaches the view as "120".
                        mView.showGameCoin(rechangeInfoBean.getGameCoin() + "");
                        mView.showIsFirst(rechangeInfoBean.getIsFirst());
                        // showRechargeData gets the whole bean before the package check, so it is
                        // called whether or not any packages exist.
                        mView.showRechargeData(rechangeInfoBean);
                        // A null or empty package list shows the empty state. One package or more
                        // passes the whole bean, not just the list, to showRechargePackages.
                        if (rechangeInfoBean.getRechagePackageList() != null && rechangeInfoBean.getRechagePackageList().size() > 0)
                            mView.showRechargePackages(rechangeInfoBean);
                        else
                            mView.showEmptyPackages();
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // hideLoading is called only from onCompleted; the error path reports the
                        // message without it.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadRechargeGameCoin() {
        // Sends the same request as loadRechargeInfo to refresh only the coin balance; the
        // packages and the first-recharge flag in the response are ignored.
        RetrofitHelper.getHttpApis()
                .getRechargeList()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<RechangeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(RechangeInfoBean t) {
                        showGameCoinInfo(t);
                    }

                    public void showGameCoinInfo(RechangeInfoBean rechangeInfoBean) {
                        mView.showGameCoin(rechangeInfoBean.getGameCoin() + "");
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
    public void loadPayInfo(String payType, String packageId) {
        // Java tells the getPayInfo overloads apart only by their parameter lists; two Strings
        // select this one.
        RetrofitHelper.getHttpApis()
                .getPayInfo(payType, packageId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean t) {
                        showPayInfoResult(t);
                    }

                    public void showPayInfoResult(PayInfoBean t) {
                        mView.showPayInfo(t);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showPayError(errorBean.getMessage());
                    }

                    // This request and the other four pay-info requests do nothing on completion,
                    // unlike the list, coupon and box requests, which call hideLoading.
                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Same as loadPayInfo, but the recharge activity id is added to the request.
     */
    @Override
    public void loadPayInfoById(String payType, String packageId, int activityId) {
        // The int activityId selects the three-argument getPayInfo overload that takes an int, not
        // the all-String one used by loadPayInfoWithChannel.
        RetrofitHelper.getHttpApis()
                .getPayInfo(payType, packageId, activityId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean t) {
                        showPayInfoResult(t);
                    }

                    public void showPayInfoResult(PayInfoBean t) {
                        mView.showPayInfo(t);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // All five pay-info requests share showPayError, so the view cannot tell
                        // which of them failed.
                        mView.showPayError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Pays for a gradient: its id, the pay type and the recharge type.
     */
    @Override
    public void loadPayInfoWithChannel(String gradientId, String payType, String rechargeType) {
        // The argument order here puts the gradient id first and the pay type second, while
        // loadPayInfo puts the pay type first.
        RetrofitHelper.getHttpApis()
                .getPayInfo(gradientId, payType, rechargeType)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean t) {
                        showPayInfoResult(t);
                    }

                    public void showPayInfoResult(PayInfoBean t) {
                        mView.showPayInfo(t);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showPayError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Same as loadPayInfoWithChannel, with the coupon id added.
     */
    @Override
    public void loadPayInfoWithExtra(String gradientId, String payType, String rechargeType, String couponId) {
        // Four Strings select the four-argument getPayInfo, with couponId last, after the recharge
        // type.
        RetrofitHelper.getHttpApis()
                .getPayInfo(gradientId, payType, rechargeType, couponId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean t) {
                        showPayInfoResult(t);
                    }

                    public void showPayInfoResult(PayInfoBean t) {
                        mView.showPayInfo(t);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showPayError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Same as loadPayInfoWithChannel, with the recharge activity id added.
     */
    @Override
    public void loadRechargePayInfo(String gradientId, String payType, String rechargeType, String activityId) {
        // Calls getRechagePayInfo instead of getPayInfo. Its four Strings have the same shape as
        // loadPayInfoWithExtra, so swapping the two calls would still compile, and only the method
        // name keeps the requests apart.
        RetrofitHelper.getHttpApis()
                .getRechagePayInfo(gradientId, payType, rechargeType, activityId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(PayInfoBean t) {
                        showPayInfoResult(t);
                    }

                    public void showPayInfoResult(PayInfoBean t) {
                        mView.showPayInfo(t);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showPayError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    // Index of the first entry that has a label image, or -1 if there is none.
    @Override
    public int findFirstLabelIndex(List<RechangeInfoBean.GradientListBean> gradientList) {
        // A null list and an empty list both give -1, the same result as a list in which no entry
        // has a label image.
        if (gradientList != null) {
            for (int i = 0; i < gradientList.size(); i++) {
                // TextUtils.isEmpty treats both null and zero-length labels as missing. For
                // entries [no label, "x.png", "y.png"] the loop returns 1 and stops at that first
                // match.
                if (!TextUtils.isEmpty(gradientList.get(i).getLabelImg())) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public void loadCoupons(int gradientId) {
        // The coupons requested depend on the chosen gradient id.
        RetrofitHelper.getHttpApis()
                .getCoupons(gradientId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<CouponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(CouponBean couponBean) {
                        showCouponResult(couponBean);
                    }

                    public void showCouponResult(CouponBean couponBean) {
                        mView.showCouponPayment(couponBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showCouponError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadOpenBoxResult(String activityId, String packageId) {
        // The box result is looked up by the recharge activity id together with the package id.
        RetrofitHelper.getHttpApis()
                .getResultPay(activityId, packageId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<OpenBoxBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(OpenBoxBean openBox) {
                        showOpenBoxData(openBox);
                    }

                    public void showOpenBoxData(OpenBoxBean openBox) {
                        // A null result makes no view call, so the view shows neither a box result
                        // nor an error for it.
                        if (openBox != null)
                            mView.showOpenBoxResult(openBox);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // The box request has an error callback of its own, separate from the
                        // pay-info pair.
                        mView.showOpenBoxError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }
                });
    }
}
