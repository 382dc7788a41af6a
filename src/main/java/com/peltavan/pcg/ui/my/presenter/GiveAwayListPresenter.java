/*
 * Fetches the list of give-away entries and hands it to the give-away list view. The request takes
 * no arguments; an anonymous HttpObserver shows the error message on failure, calls finishLoading
 * on completion and forwards each emitted list through handleGiveAwayList.
 */
package com.peltavan.pcg.ui.my.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.my.contract.GiveAwayListMvp.GiveAwayListContract;
import com.peltavan.pcg.ui.my.contract.GiveAwayListMvp.GiveAwayListView;
import com.peltavan.pcg.ui.my.bean.GivenBean;

import java.util.List;

import javax.inject.Inject;

public class GiveAwayListPresenter extends RxPresenter<GiveAwayListView> implements GiveAwayListContract {

	@Inject
	public GiveAwayListPresenter() {
	}

	@Override
	public void loadGiveAwayList() {
		RetrofitHelper.getHttpApis().getGiveAway()
				.compose(RxHelper.<List<GivenBean>>transformer())
				.subscribe(new HttpObserver<List<GivenBean>>() {

					@Override
					protected void onError(ErrorBean e) {
						mView.showError(e.getMessage());
					}

					@Override
					protected void onCompleted() {
						// Completion calls finishLoading, while the other presenters here call
						// hideLoading or dismissLoading, because this view contract names it
						// differently.
						mView.finishLoading();
					}

					@Override
					public void onSubscribe(io.reactivex.disposables.Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onNext(List<GivenBean> givenBeanList) {
						handleGiveAwayList(givenBeanList);
					}

					public void handleGiveAwayList(List<GivenBean> givenBeanList) {
						// The list is forwarded as received, with no null or empty check, so the
						// view gets whatever the server sent.
						mView.showGiveAwayList(givenBeanList);
					}
				});
	}
}
