/*
 * Sends an exchange request for the given order ids and count and reports the outcome to the
 * exchange view. The request goes through toSubscribe instead of the compose and subscribe chain
 * used by the other presenters here. Its anonymous HttpObserver routes the server message to a
 * success callback and the error message to an error callback, and hides loading on completion.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.ExchangeMvp.ExchangeContract;
import com.peltavan.pcg.ui.my.contract.ExchangeMvp.ExchangeView;

import javax.inject.Inject;

public class ExchangePresenter extends RxPresenter<ExchangeView> implements ExchangeContract {

	@Inject
	public ExchangePresenter() {
	}

	@Override
	public void exchange(String orderIds, String count) {

		toSubscribe(RetrofitHelper.getHttpApis().exchange(orderIds, count),new HttpObserver<CommonResponse>(){

			@Override
			public void onNext(CommonResponse commonResponse) {
				handleExchangeResponse(commonResponse);
			}

			@Override
			public void onSubscribe(io.reactivex.disposables.Disposable d) {
				addSubscribe(d);
			}

			public void handleExchangeResponse(CommonResponse exchangeResponse) {
				// Shows the message text from the server response, not a fixed string, so the
				// success wording comes from the server.
				mView.showExchangeSuccess(exchangeResponse.getMsg());
			}

			@Override
			protected void onError(ErrorBean e) {
				mView.showExchangeError(e.getMessage());
			}

			@Override
			protected void onCompleted() {
				mView.hideLoading();
			}
		});
	}
}
