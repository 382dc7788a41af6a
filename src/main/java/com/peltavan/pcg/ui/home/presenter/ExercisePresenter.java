/*
 * Loads room lists and practice-room details for a RoomView. Each load method builds a request
 * through RetrofitHelper, applies RxHelper.transformer(), and subscribes an HttpObserver. That
 * observer passes its Disposable to addSubscribe, sends errors to showError and calls hideLoading
 * on completion. Each response is checked before it reaches the view: a null body or missing room
 * data becomes an ErrorBean with a fixed message in place of the show call.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.ExerciseRoomBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.contract.RoomContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ExercisePresenter extends RxPresenter<RoomContract.RoomView> implements RoomContract.RoomListener {

    @Inject
    public ExercisePresenter() {
    }

    @Override
    public void loadRoomList(String labelId) {
        // labelId is passed through unchanged, with the fixed value "100" as the second argument.
        RetrofitHelper.getHttpApis()
                .index(labelId, "100")
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<HomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The presenter keeps no reference to this request except the Disposable
                        // handed to addSubscribe.
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(HomeBean homeBean) {
                        handleRoomList(homeBean);
                    }

                    // A null body and a body without a room list are reported with the same
                    // message. onError here is a direct call to the override above, so it only
                    // shows the message and does not end the stream.
                    public void handleRoomList(HomeBean bean) {
                        if (bean != null) {
                            if (bean.getRoomList() != null) {
                                mView.showRoomList(bean.getRoomList());
                            } else {
                                onError(new ErrorBean("房间信息获取失败"));
                            }
                        } else {
                            onError(new ErrorBean("房间信息获取失败"));
                        }
                    }
                });

    }

    @Override
    public void loadExerciseRoom(String roomId) {
        // The room id is passed to the request unchanged, so no empty or null check happens before
        // the call.
        RetrofitHelper.getHttpApis().getPracticeEnterRoom(roomId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<ExerciseRoomBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ExerciseRoomBean bean) {
                        handleExerciseRoom(bean);
                    }

                    public void handleExerciseRoom(ExerciseRoomBean bean) {
                        // The bean and its room must both be non-null. Because && short-circuits,
                        // getRoom is never called on a null bean.
                        if (bean != null && bean.getRoom() != null) {
                            mView.showRoom(bean.getRoom());
                        } else {
                            onError(new ErrorBean("练功房信息获取失败"));
                        }
                    }
                });
    }
}
