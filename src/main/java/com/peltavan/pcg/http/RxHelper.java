/*
 * Shared RxJava plumbing that unwraps the backend's BaseResponse envelope into its payload and
 * fixes the threads for presenters.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Requests on the io thread, answers on the main thread; a successful envelope hands on its
     * data (nothing when it has none), any other code fails with an ApiException.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        // A fresh transformer on each call; its generic type ties the envelope's data type to the
        // observer's type.
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // subscribeOn runs the request and this flatMap on an io thread; observeOn then
                // moves every callback, errors included, to the main thread.
                return upstream
                        .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                                // The backend's code and message go into ApiException, so onError
                                // can read the code.
                                if (!response.isSuccess()) {
                                    return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
                                }
                                // Null data completes without any onNext, so an observer waiting
                                // for onNext to signal success must handle onComplete instead.
                                return response.getData() == null ? Observable.<T>empty() : Observable.just(response.getData());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
