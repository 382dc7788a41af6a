/*
 * Loads the dimension door's countdown status and its room info and forwards each to the view.
 * Both calls follow the same Retrofit and RxHelper.transformer() path as the box presenter,
 * register their Disposable with addSubscribe, and make no view call when the stream completes.
 * loadRoom copies fields from the outer response onto the room before it is shown.
 */
package com.peltavan.pcg.ui.main.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.DimensionDoorInfoBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorStatusBean;
import com.peltavan.pcg.ui.main.contract.DimensionDoorContract;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class DimensionDoorPresenter extends RxPresenter<DimensionDoorContract.DimensionDoorView> implements DimensionDoorContract.DimensionDoorPresenter {
    @Inject
    public DimensionDoorPresenter() {
    }

    @Override
    public void loadStatus() {
        RetrofitHelper.getHttpApis()
                .getDimensionDoorStatus()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<DimensionDoorStatusBean>() {
                    @Override
                    public void onNext(DimensionDoorStatusBean statusBean) {
                        // The view gets only nextTime from the status bean.
                        mView.showCountdown(statusBean.getNextTime());
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showMessage(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void loadRoom() {
        RetrofitHelper.getHttpApis()
                .getDimensionDoorInfo()
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<DimensionDoorInfoBean>() {
                    @Override
                    public void onNext(DimensionDoorInfoBean infoBean) {
                        // The description, discount values and gate flag arrive on the outer bean,
                        // not on the room, so they are copied onto the room object first. showRoom
                        // then receives one object that holds them all. This changes the room
                        // inside the response bean in place.
                        infoBean.getRoom().setAnyDesc(infoBean.getAnyDesc());
                        infoBean.getRoom().setDiscountPrice(infoBean.getDiscountPrice());
                        infoBean.getRoom().setDiscountRate(infoBean.getDiscountRate());
                        infoBean.getRoom().setDiscountTimes(infoBean.getDiscountTimes());
                        infoBean.getRoom().setIsAnywayGate(infoBean.getIsAnywayGate());
                        mView.showRoom(infoBean.getRoom());
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // Room errors go to showError, while status errors use showMessage.
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }
}
