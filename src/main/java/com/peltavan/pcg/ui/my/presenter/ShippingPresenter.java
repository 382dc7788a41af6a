/*
 * Runs the mail-out flow for selected orders: applying for shipping, working out postage, fetching
 * payment info for the postage and cancelling a held fee. applyPayInfo stores the order ids in
 * redisFeeKey before requesting pay info. cancelRedisFee sends that key only if it is set, so
 * cancelling does nothing until applyPayInfo has run at least once. Results reach ShippingView
 * through HttpObservers that show errors and hide loading.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.ShippingMvp.ShippingContract;
import com.peltavan.pcg.ui.my.contract.ShippingMvp.ShippingView;
import com.peltavan.pcg.ui.my.bean.FeePrePayBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

import javax.inject.Inject;

public class ShippingPresenter extends RxPresenter<ShippingView> implements ShippingContract {

	//取消运费时使用的key
	private String redisFeeKey;

	@Inject
	public ShippingPresenter() {
	}

	@Override
	public void applyMail(String orderIds) {
		RetrofitHelper.getHttpApis().applyMail(orderIds)
				.compose(RxHelper.<CommonResponse>transformer())
				.subscribe(new HttpObserver<CommonResponse>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.hideLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(CommonResponse commonResponse) {
						handleApplyMailResponse(commonResponse);
					}

					public void handleApplyMailResponse(CommonResponse commonResponse) {
						// The server's message text is shown as the apply result.
						mView.showApplyResult(commonResponse.getMsg());
					}
				});
	}

	@Override
	public void calculatePostage(String orderIds) {
		RetrofitHelper.getHttpApis().calculationPostage(orderIds)
				.compose(RxHelper.<FeePrePayBean>transformer())
				.subscribe(new HttpObserver<FeePrePayBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.hideLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(FeePrePayBean feePrePayBean) {
						handlePostageResponse(feePrePayBean);
					}

					public void handlePostageResponse(FeePrePayBean feePrePayBean) {
						// A null bean counts as failure with a fixed error text, and the return
						// skips the code checks below.
						if (feePrePayBean == null) {
							mView.showError("申请失败");
							return;
						}
						// The code chooses the branch: 0 shows free postage and 1 passes getFee()
						// and getDesc() to showPostage. Any other code makes no view call, and
						// loading is still hidden on completion.
						if (feePrePayBean.getCode() == 0) {
							mView.showFreePostage();
						} else if (feePrePayBean.getCode() == 1) {
							mView.showPostage(feePrePayBean.getFee(), feePrePayBean.getDesc());
						}
					}
				});
	}

	/**
	 * 取消运费
	 */
	@Override
	public void cancelRedisFee() {
		// redisFeeKey is null until applyPayInfo runs, so a cancel before any pay request sends
		// nothing. The key is not cleared afterwards, so a second cancel sends the same order ids
		// again.
		if (redisFeeKey != null) {
			RetrofitHelper.getHttpApis().delRedisFee(redisFeeKey)
					.compose(RxHelper.<CommonResponse>transformer())
					.subscribe(new HttpObserver<CommonResponse>() {
						// Errors and the response are both ignored, so cancelling gives the view
						// no feedback either way.
						@Override
						protected void onError(ErrorBean e) {
						}

						@Override
						protected void onCompleted() {
						}

						@Override
						public void onSubscribe(io.reactivex.disposables.Disposable d) {
							addSubscribe(d);
						}

						@Override
						public void onNext(CommonResponse commonResponse) {
							handleCancelRedisFee(commonResponse);
						}

						public void handleCancelRedisFee(CommonResponse commonResponse) {
						}
					});
		}
	}

	@Override
	public void applyPayInfo(String orderIds, String payType, String rechargeType) {

		// The key is stored before the request starts, so it is set even if the pay info request
		// then fails.
		redisFeeKey = orderIds;

		// This applyMail overload takes a pay type and a recharge type and returns a PayInfoBean,
		// unlike the one-argument call in applyMail.
		RetrofitHelper.getHttpApis().applyMail(orderIds, payType, rechargeType)
				.compose(RxHelper.<PayInfoBean>transformer())
				.subscribe(new HttpObserver<PayInfoBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.hideLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(PayInfoBean payInfoBean) {
						handlePayInfo(payInfoBean);
					}

					public void handlePayInfo(PayInfoBean payInfoBean) {
						// The pay info bean goes to the view as received, with no null check.
						mView.showPayInfo(payInfoBean);
					}
				});
	}
}
