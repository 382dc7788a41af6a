/*
 * Base for presenters: attachView and detachView bracket the view's life, and detachView both
 * drops the view and disposes every tracked request, so late answers reach no destroyed view.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds its view while attached and the requests it started, which are disposed
 * when the view detaches.
 */
public class RxPresenter<V> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        // clear, not dispose, so the same presenter can be attached again and track new requests.
        disposables.clear();
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    protected <T> void toSubscribe(Observable<BaseResponse<T>> observable, Observer<T> observer) {
        // This subscription is not tracked here; the observer has to pass its Disposable to
        // addSubscribe for it to be cut off on detach.
        observable.compose(RxHelper.<T>transformer()).subscribe(observer);
    }
}
