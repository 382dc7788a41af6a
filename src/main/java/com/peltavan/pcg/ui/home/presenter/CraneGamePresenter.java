/*
 * Drives a game room's server calls for the room view. enterRoom announces the user and, once that
 * request completes, asks the view to refresh the audience. exitRoom announces the departure
 * without reporting anything back. loadRoomUsers fetches the audience list and the head count.
 * Requests whose results reach the view register their subscription with the presenter, while the
 * exit request is left unregistered so it can outlive the view.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.RoomUserPackBean;
import com.peltavan.pcg.ui.home.contract.CraneGameContract;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Tells the server when the user enters and leaves a game room, and loads the room's audience.
 */
public class CraneGamePresenter extends RxPresenter<CraneGameContract.RoomView> implements CraneGameContract.CraneGamePresenter {

    @Inject
    public CraneGamePresenter() {
    }

    @Override
    public void enterRoom(String roomId) {
        // Both room calls answer an envelope without a data type.
        RetrofitHelper.getHttpApis().enterRoom(roomId)
                .compose((ObservableTransformer) RxHelper.transformer())
                .subscribe(new HttpObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        // A failure only shows a message. Under RxJava's contract a failed stream
                        // does not complete, so the audience refresh in onCompleted does not run.
                        mView.showMessage(errorBean.getMessage());
                    }

                    // The answer carries no data, so the audience is reloaded once the request
                    // ends; it then holds the user who just came in.
                    @Override
                    protected void onCompleted() {
                        mView.refreshAudience();
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    public void exitRoom(String roomId) {
        // Called while the room's view is torn down: the request is not tied to the view, so
        // detaching does not cancel it, and its answer is not shown.
        RetrofitHelper.getHttpApis().leaveRoom(roomId)
                .compose((ObservableTransformer) RxHelper.transformer())
                .subscribe(new HttpObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // A failed exit is neither shown nor retried, since the view may already be
                    // gone.
                    @Override
                    protected void onError(ErrorBean errorBean) {
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    public void loadRoomUsers(String roomId) {
        RetrofitHelper.getHttpApis().getUserList(roomId)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver<RoomUserPackBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showMessage(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // The view hears onRequestComplete only when the request completes; after
                        // an error it gets showMessage instead, and onRequestComplete is not
                        // called.
                        mView.onRequestComplete();
                    }

                    @Override
                    public void onNext(RoomUserPackBean bean) {
                        // A missing user list leaves the shown audience as it was, while the head
                        // count is still updated. For example, total 12 with a null list changes
                        // only the count.
                        if (bean.getUserList() != null) {
                            mView.showAudience(bean.getUserList());
                        }
                        mView.showHeadcount(bean.getTotal());
                    }
                });
    }
}
