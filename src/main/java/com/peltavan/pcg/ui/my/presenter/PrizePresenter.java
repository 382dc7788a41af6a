/*
 * Drives the prize page with three independent requests: a page of prize orders with summary, fee
 * amount and paging; the shipping fee for checked orders; and the YuWa data. Each request has its
 * own HttpObserver that shows the error message on failure and dismisses loading on completion.
 * loadFee first turns the checked orders into a comma-separated id string with joinOrderIds and
 * sends that string.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract.MyPrizeView;
import com.peltavan.pcg.ui.my.contract.MyPrizeContract.PrizeContract;
import com.peltavan.pcg.ui.my.bean.FeeBean;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.YuWaBean;

import java.util.List;

import javax.inject.Inject;

public class PrizePresenter extends RxPresenter<MyPrizeView> implements PrizeContract {

	@Inject
	public PrizePresenter() {
	}

	@Override
	public void loadPrizeList(int status, int pageNum, int pageSize) {
		RetrofitHelper.getHttpApis().prizeList(status, pageNum, pageSize)
				.compose(RxHelper.<MyPrizeBean>transformer())
				.subscribe(new HttpObserver<MyPrizeBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.dismissLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(MyPrizeBean myPrizeBean) {
						handlePrizeList(myPrizeBean);
					}

					public void handlePrizeList(MyPrizeBean myPrizeBean) {

						// Joins the two counts with fixed labels; for example, gameAmount 10 and
						// successAmount 3 give "10抓3中".
						mView.showSummary(myPrizeBean.getGameAmount() + "抓" + myPrizeBean.getSuccessAmount() + "中");

						mView.showOrders(myPrizeBean.getOrderList());

						mView.showFeeAmount(myPrizeBean.getFeeAmount());
                        // Total pages and current page come from the response, so paging follows
                        // what the server reports, not the requested pageNum.
                        mView.showPageInfo(myPrizeBean.getPages(), myPrizeBean.getPageNum());
                    }
				});
	}

	@Override
	public void loadFee(List<MyPrizeBean.OrderListBean> checkedOrders) {
		// The ids are joined before the request, so an empty checked list sends an empty string.
		String ordersStr = joinOrderIds(checkedOrders);
		RetrofitHelper.getHttpApis().getFee(ordersStr)
				.compose(RxHelper.<FeeBean>transformer())
				.subscribe(new HttpObserver<FeeBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						mView.dismissLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(FeeBean feeBean) {
						handleFee(feeBean);
					}

					public void handleFee(FeeBean feeBean) {
						// A null fee bean makes no view call.
						if (feeBean != null) {
							mView.showShipFee(feeBean.getShipFee());
						}
					}
				});
	}

	@Override
	public void loadYuWa() {
        RetrofitHelper.getHttpApis().getYuWa()
                .compose(RxHelper.<YuWaBean>transformer())
                .subscribe(new HttpObserver<YuWaBean>(){
                    @Override
                    protected void onError(ErrorBean e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(YuWaBean yuWaBean) {
                        handleYuWa(yuWaBean);
                    }

                    public void handleYuWa(YuWaBean yuWaBean){
                        // A null bean makes no view call, so nothing is shown for an empty reply.
                        if (yuWaBean != null) {
                            mView.showYuWa(yuWaBean);
                        }
                    }
                });
	}

	/**
	 * Builds a comma-separated list of gameOrderIds in list order. The list must not be null,
	 * because the loop reads it directly. Example: ids 11 and 12 build "11,12," and dropping the
	 * last character gives "11,12".
	 */
	private String joinOrderIds(List<MyPrizeBean.OrderListBean> orders) {
		StringBuffer ordersStr = new StringBuffer();
		for (MyPrizeBean.OrderListBean order : orders) {
			ordersStr.append(order.getGameOrderId());
			ordersStr.append(",");
		}

		// 去掉末尾的逗号
		if (ordersStr.length() > 0) {
			ordersStr.deleteCharAt(ordersStr.length() - 1);
		}
		return ordersStr.toString();
	}
}
