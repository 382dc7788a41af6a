/*
 * Sends the two give-away requests through the shared HTTP API and turns each response into calls
 * on the view. Each method builds one request, passes it through the common RxHelper transformer
 * and subscribes an anonymous HttpObserver whose disposable goes to addSubscribe as soon as the
 * request starts. A success reaches the view in onNext, and dismissLoading follows in onCompleted;
 * an error goes only to the matching failure method of the view.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp.GiveAwayContract;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp.GiveAwayView;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;

import javax.inject.Inject;

/**
 * Sends a give-away and cancels one. Both requests call dismissLoading on completion.
 */
public class GiveAwayPresenter2 extends RxPresenter<GiveAwayView> implements GiveAwayContract {

	@Inject
	public GiveAwayPresenter2() {
	}

	@Override
	public void postGiveAway(GivenVo givenVo) {
		RetrofitHelper.getHttpApis().postGiveAway(givenVo)
				.compose(RxHelper.<GivenBean>transformer())
				.subscribe(new HttpObserver<GivenBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.onGiveFailed(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.dismissLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						// The request's disposable is handed to addSubscribe from RxPresenter the
						// moment the subscription starts, before any response arrives.
						addSubscribe(d);
					}

					@Override
					public void onNext(GivenBean givenBean) {
						handlePostGiveAway(givenBean);
					}

					public void handlePostGiveAway(GivenBean givenBean) {
						// The GivenBean returned by the server is passed to the view as the result
						// of the give-away.
						mView.showGiveAwaySuccess(givenBean);
					}
				});
	}

	@Override
	public void cancelGiveAway(GivenCancelVo givenCancelVo) {
		// Follows the same flow as postGiveAway, but the body is a plain String and only the
		// cancel methods of the view are called.
		RetrofitHelper.getHttpApis().cancelGiveAway(givenCancelVo)
				.compose(RxHelper.<String>transformer())
				.subscribe(new HttpObserver<String>() {
					@Override
					protected void onError(ErrorBean e) {
						// Cancel failures go to showCancelError, which keeps them apart from the
						// errors of postGiveAway.
						mView.showCancelError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.dismissLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						// Registered the same way as in postGiveAway, so both requests are handled
						// alike by addSubscribe.
						addSubscribe(d);
					}

					@Override
					public void onNext(String o) {
						handleCancelGiveAway(o);
					}

					// The string body is not read, so any onNext counts as a successful cancel.
					public void handleCancelGiveAway(String s) {
						mView.showCancelSuccess();
					}
				});
	}

}
