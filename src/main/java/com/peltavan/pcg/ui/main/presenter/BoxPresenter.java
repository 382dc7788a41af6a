/*
 * Drives the box screens: loading the index, the list and one item, unlocking, opening directly,
 * the paid open flow and the daily box. Each method builds one Retrofit call from
 * RetrofitHelper.getHttpApis(), passes it through RxHelper.transformer(), and subscribes an
 * HttpObserver whose onNext and onError choose view callbacks. buyBox passes the box id back to
 * the view together with the fee, so the view has the id at hand for later calls such as openBox,
 * cancelBoxPayment or collectReward. Calls that identify the user read the id from UserManager
 * when the call is made. The presenter has no fields of its own; mView comes from the RxPresenter
 * base.
 */
package com.peltavan.pcg.ui.main.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.ui.home.bean.BoxIndexBean;
import com.peltavan.pcg.ui.home.bean.BoxListBean;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.bean.UnlockFeeBean;
import com.peltavan.pcg.ui.main.contract.BoxContract;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the box screens. Each method sends one request and routes the result to view
 * callbacks. Every request hands its Disposable to the RxPresenter base through addSubscribe, and
 * every onCompleted calls dismissProgress.
 */
public class BoxPresenter extends RxPresenter<BoxContract.BoxView> implements BoxContract.BoxPresenter {
    @Inject
    public BoxPresenter() {
    }

    /**
     * Sends the current user id with the request and passes the whole index bean to showBoxIndex.
     * Failures go to showLoadError, which no other method here uses.
     */
    @Override
    public void loadBoxIndex() {
        RetrofitHelper.getHttpApis().getBoxIndex(UserManager.getInstance().getUserId())
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<BoxIndexBean>() {
                    @Override
                    public void onNext(BoxIndexBean boxIndexBean) {
                        mView.showBoxIndex(boxIndexBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showLoadError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void loadBoxList() {
        // This returns the full list and reports it through showBoxList. loadBoxDetail below takes
        // an id and reports a single item.
        RetrofitHelper.getHttpApis().getBoxToggle()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<List<BoxListBean>>() {
                    @Override
                    public void onNext(List<BoxListBean> boxListBean) {
                        mView.showBoxList(boxListBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showOpenError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Fetches one box by id with no user id attached. The item goes to showBoxItem, and errors
     * share showOpenError with loadBoxList.
     */
    @Override
    public void loadBoxDetail(int id) {
        RetrofitHelper.getHttpApis().getBoxDetail(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<BoxListBean>() {
                    @Override
                    public void onNext(BoxListBean boxListBean) {
                        mView.showBoxItem(boxListBean);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showOpenError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Starts an unlock of box id for the current user. The server's reply text goes unchanged to
     * showUnlockStarted, and this presenter does not parse it.
     */
    @Override
    public void unlockBox(int id) {
        RetrofitHelper.getHttpApis().getUnlockBox(id, UserManager.getInstance().getUserId())
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String string) {
                        mView.showUnlockStarted(string);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showUnlockError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Opens a box directly for the current user through getDirectOpenBox, without the pre-pay
     * request that openBox sends.
     */
    @Override
    public void selectBox(int id) {
        RetrofitHelper.getHttpApis().getDirectOpenBox(id, UserManager.getInstance().getUserId())
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<OpenBoxBean>() {
                    @Override
                    public void onNext(OpenBoxBean openBoxBean) {
                        // A null bean gets a fixed failure text instead of an open result, so
                        // showOpenResult never receives null from this path.
                        if (openBoxBean != null) {
                            mView.showOpenResult(openBoxBean);
                        } else {
                            mView.showBuyError("打开失败！");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showCollectError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Only asks for the unlock fee of box id. No payment request is sent here.
     */
    @Override
    public void buyBox(int id) {
        RetrofitHelper.getHttpApis().getUnlockFee(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<UnlockFeeBean>() {
                    @Override
                    public void onNext(UnlockFeeBean unlockFeeBean) {
                        if (unlockFeeBean != null) {
                            // The id captured from the parameter goes back with the fee, which
                            // lets the view tie the fee to its box when it later calls openBox
                            // with that boxId.
                            mView.showUnlockFee(unlockFeeBean, id);
                        } else {
                            mView.showBuyError("解锁失败！");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showBuyError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Sends the pre-pay request and passes the PayInfoBean to showPayInfo. The presenter does not
     * start the payment itself.
     */
    @Override
    public void openBox(int payType, String amount, int boxId) {
        // payType, amount and boxId go to the pre-pay request as given. This presenter does not
        // check them.
        RetrofitHelper.getHttpApis().goBoxPrePay(payType, amount, boxId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<PayInfoBean>() {
                    @Override
                    public void onNext(PayInfoBean payInfoBean) {
                        // A null payment result counts as a failure. It uses the same callback,
                        // showPayError, as a request error.
                        if (payInfoBean != null) {
                            mView.showPayInfo(payInfoBean);
                        } else {
                            mView.showPayError("支付失败！");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showPayError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Sends delRedisBox for the id and passes the server's reply text to showPaymentCancelled.
     * Errors go to showMessage rather than to a dedicated error callback.
     */
    @Override
    public void cancelBoxPayment(int id) {
        RetrofitHelper.getHttpApis().delRedisBox(id)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String string) {
                        mView.showPaymentCancelled(string);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showMessage(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Fetches the open result for box id after payment, for the current user. The null check
     * matches selectBox, so both paths reach showOpenResult only with a non-null bean.
     */
    @Override
    public void collectReward(int id) {
        RetrofitHelper.getHttpApis().getDetailAfterPay(id, UserManager.getInstance().getUserId())
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<OpenBoxBean>() {
                    @Override
                    public void onNext(OpenBoxBean openBoxBean) {
                        if (openBoxBean != null) {
                            mView.showOpenResult(openBoxBean);
                        } else {
                            mView.showBuyError("打开失败！");
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showCollectError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * Requests the daily box status with no user id.
     */
    @Override
    public void loadDailyBox() {
        RetrofitHelper.getHttpApis().getDailyBox()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String string) {
                        // The response text is not read. Any value just triggers showDailyBox.
                        mView.showDailyBox();
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // 失败时不做提示
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void collectDailyBox() {
        RetrofitHelper.getHttpApis().getPleasureToGet()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<OpenBoxBean>() {
                    @Override
                    public void onNext(OpenBoxBean openBoxBean) {
                        // Stricter than selectBox and collectReward: a bean counts as a reward
                        // only if it is non-null, has a non-zero user id and has non-null details.
                        // Anything else, for example a bean with userId 0, is treated as an empty
                        // daily box through onDailyBoxEmpty rather than as an error.
                        if (openBoxBean != null && openBoxBean.getUserId()!= 0 && openBoxBean.getDetails() != null) {
                            mView.showOpenResult(openBoxBean);
                        } else {
                            mView.onDailyBoxEmpty();
                        }
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showCollectError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
