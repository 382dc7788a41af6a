/*
 * Loads one page of game coin records and pushes the records, the paging state and, on the first
 * page, the coin balance to the record view. One anonymous HttpObserver handles the reply: errors
 * show their message, completion hides loading, and each emitted GameCoinBean goes through
 * handleRecordList.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.MyIceContract.GameCoinRecordContract;
import com.peltavan.pcg.ui.my.contract.MyIceContract.GameCoinRecordView;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import javax.inject.Inject;

public class GameCoinRecordPresenter extends RxPresenter<GameCoinRecordView> implements GameCoinRecordContract {

	@Inject
	public GameCoinRecordPresenter(){
	}

	@Override
	public void loadRecords(int page, int pageSize, String type) {
		RetrofitHelper.getHttpApis().recordList(page,pageSize,type)
				.compose(RxHelper.<GameCoinBean>transformer())
				.subscribe(new HttpObserver<GameCoinBean>() {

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
					public void onNext(GameCoinBean gameCoinBean) {
						handleRecordList(gameCoinBean);
					}

					public void handleRecordList(GameCoinBean gameCoinBean){
						// A null bean makes no view call at all, so neither the records nor the
						// paging change.
						if (gameCoinBean != null) {
							// The check uses the page number echoed in the response, not the
							// requested page argument; for example, loading page 2 never calls
							// showTotalCoin.
							if (gameCoinBean.getPageNum() == 1) {
								//第一页返回余额
								mView.showTotalCoin(String.valueOf(gameCoinBean.getNum()));
							}

							mView.showRecords(gameCoinBean.getRecordList());
							// Total page count and current page come from the same response and
							// are sent after the records.
							mView.showPages(gameCoinBean.getPages(), gameCoinBean.getPageNum());
						}
					}
				});
	}
}
