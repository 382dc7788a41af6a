/*
 * Starts a payment for a PayInfoBean with one of two SDKs chosen by payType. Type 1 builds a
 * WeChat PayReq from the bean's wechat fields and sends it through the supplied IWXAPI; type 2
 * runs the Alipay PayTask on an io thread and hands its result map to the main thread. Any other
 * payType does nothing. Only the Alipay subscription is kept, in payDisposable, and it is disposed
 * by a new Alipay payment or by release. The WeChat path returns right after sendReq, and this
 * class does not observe that outcome.
 */
package com.peltavan.pcg.ui.my.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.PayMvp.PayContract;
import com.peltavan.pcg.ui.my.contract.PayMvp.MyPageListener;
import com.peltavan.pcg.ui.my.bean.AliPayBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter extends RxPresenter<MyPageListener> implements PayContract {
    /**
     * Holds the current Alipay subscription only. It is set in onSubscribe and never passed to
     * addSubscribe, so release disposes it on its own before detaching.
     */
    private Disposable payDisposable;

    @Inject
    public PayPresenter() {
    }

    @Override
    public void pay(final Activity activity, final PayInfoBean payInfo, IWXAPI wxApi) {
        if (payInfo.getPayType() == 1) {
            // Shows a loading indicator before handing the request to the WeChat client.
            LoadingUtils.show();
            PayReq req = new PayReq();
            req.appId = payInfo.getWechatPay().getAppId();
            req.partnerId = payInfo.getWechatPay().getPartnerId();
            req.prepayId = payInfo.getWechatPay().getPrepayId();
            req.nonceStr = payInfo.getWechatPay().getNonceStr();
            req.timeStamp = payInfo.getWechatPay().getTimeStamp();
            // The package value is a fixed string, not read from payInfo, while every other field
            // copies the server's wechat prepay data.
            req.packageValue = "Sign=WXPay";
            req.sign = payInfo.getWechatPay().getPaySign();
            wxApi.sendReq(req);
        } else if (payInfo.getPayType() == 2) {
            // Disposes any unfinished earlier Alipay subscription first, so only the latest
            // payment's result reaches the view; for example, starting pay twice drops the first
            // result.
            if (payDisposable != null && !payDisposable.isDisposed()) {
                payDisposable.dispose();
            }

            Observable.create(new ObservableOnSubscribe<Message>() {
                /**
                 * 阿里支付
                 */
                @Override
                public void subscribe(ObservableEmitter<Message> e) throws Exception {
                    // payV2 blocks until the Alipay flow ends, which is why this runs under
                    // subscribeOn(io), while observeOn(mainThread) puts the view callbacks on the
                    // UI thread.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(payInfo.getAliPay().getInfo(), true);
                    Message msg = new Message();
                    // The tag 2 is what handleAliPayResult's switch matches; a Message with any
                    // other tag would produce no view call.
                    msg.what = 2;
                    msg.obj = result;
                    e.onNext(msg);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Message>() {
                @Override
                public void onSubscribe(Disposable d) {
                    PayPresenter.this.payDisposable = d;
                }

                @Override
                public void onNext(Message msg) {
                    this.handleAliPayResult(msg);
                }

                @Override
                public void onError(Throwable e) {
                    // Both error and completion dismiss the dialog; after a normal result, onNext
                    // has already reported success or failure.
                    mView.dismissDialog();
                }

                @Override
                public void onComplete() {
                    mView.dismissDialog();
                }

                public void handleAliPayResult(Message msg) {
                    switch (msg.what) {
                        case 2:
                            AliPayBean payResult = new AliPayBean((Map) msg.obj);
                            LogUtils.d("resultInfo=" + payResult.getResult());
                            // TextUtils.equals handles null, so a missing resultStatus falls to
                            // payFailed and does not throw.
                            String resultStatus = payResult.getResultStatus();
                            LogUtils.d("resultStatus=" + resultStatus);
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                mView.onPaySuccess();
                            } else {
                                mView.payFailed();
                            }
                    }

                }
            });
        }

    }

    @Override
    public void release() {
        // Disposing first stops a pending Alipay result from being delivered before the view is
        // detached.
        if (this.payDisposable != null && !this.payDisposable.isDisposed()) {
            this.payDisposable.dispose();
        }
        detachView();
    }
}
