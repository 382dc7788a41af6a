/*
 * Fetches the catch records of one room by its id and passes the whole list to the view in a
 * single call. The subscription is registered with the presenter, and a failure reaches the view
 * through showError with the server message.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.contract.RoomRecordContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the recent catches of one room.
 */
public class RoomRecordPresenter extends RxPresenter<RoomRecordContract.RoomRecordView> implements RoomRecordContract.RoomRecordPresenter {

    @Inject
    public RoomRecordPresenter() {
    }

    @Override
    public void loadRoomRecords(String roomId) {
        RetrofitHelper.getHttpApis().roomRecord(roomId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<List<RoomRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    // No completion step is needed, because the records have already reached the
                    // view in onNext.
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(List<RoomRecordBean> records) {
                        // The list is passed on as received. An empty list reaches showRecords
                        // like any other, so the view decides what to show for it.
                        mView.showRecords(records);
                    }
                });
    }
}
