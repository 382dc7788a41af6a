/*
 * Loads the details of one given item by its id and shows them on the detail view. An anonymous
 * HttpObserver forwards the emitted bean through handleGivenDetail and shows the error message on
 * failure.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.GivenDetailMvp.GivenDetailContract;
import com.peltavan.pcg.ui.my.contract.GivenDetailMvp.GivenDetailView;
import com.peltavan.pcg.ui.my.bean.GivenDetailBean;

import javax.inject.Inject;

public class GivenDetailPresenter extends RxPresenter<GivenDetailView> implements GivenDetailContract {


	@Inject
	public  GivenDetailPresenter(){
	}

	@Override
	public void loadGivenDetail(String givenId) {
		RetrofitHelper.getHttpApis().givenDetail(givenId)
				.compose(RxHelper.<GivenDetailBean>transformer())
				.subscribe(new HttpObserver<GivenDetailBean>() {
					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					// Completion does nothing here, so the view hears only about the detail or
					// about an error.
					@Override
					protected void onCompleted() {

					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(GivenDetailBean givenDetailBean) {
						handleGivenDetail(givenDetailBean);
					}

					public void handleGivenDetail(GivenDetailBean givenDetailBean){
						// The bean goes to the view as received, with no null check.
						mView.showGivenDetail(givenDetailBean);
					}
				});
	}
}
