/*
 * Decides what the launcher screen does after start: show a cached ad, or go straight to the main
 * screen or the login screen. loadAdvertisement checks the network first, then waits 1500 ms on an
 * IO thread. Back on the main thread, it tries a cached ad only if the last ad was shown more than
 * 30 minutes ago. showCachedAdvertisement walks the cached list and shows the first ad whose date
 * window contains today; if no ad qualifies, or the cache is empty, it falls through to
 * skipAdvertisement. The adShown flag and the stored spShowTime are the state these steps share.
 */
package com.peltavan.pcg.ui.main.presenter;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.cache.DataCache;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementList;
import com.peltavan.pcg.ui.main.contract.AdvertisementContract;
import com.peltavan.pcg.utils.DateTools;
import com.peltavan.pcg.utils.NetworkUtils;
import com.peltavan.pcg.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LauncherAdPresenter extends RxPresenter<AdvertisementContract.AdvertisementView> implements AdvertisementContract.AdvertisementPresenter {
    /**
     * Set only when an ad is actually shown. Once it is true, loadAdvertisement does nothing and
     * onComplete no longer navigates.
     */
    private boolean adShown;// 是否已展示广告
    /**
     * Kept so that handle() can stop the list stream after the first ad it shows.
     */
    private Disposable adDisposable;// 管理事件订阅

    @Inject
    public LauncherAdPresenter() {
    }

    @Override
    public void loadAdvertisement() {
        // With no network there is no ad logic at all. The view tells the user the network is down.
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            mView.onNetworkUnavailable();
            return;
        }
        if (!adShown) {
            Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            // 模拟耗时操作
                            Thread.sleep(1500);
                            emitter.onNext("");// 操作完成发射数据
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//指定下面 subscribe 方法的内容在主线程处理
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String ignored) throws Exception {
                            // The view may have detached during the 1500 ms wait, so nothing runs
                            // when mView is null.
                            if (mView != null) {
                                long showTime = SpUtils.getLong("spShowTime");
                                long currentTime = System.currentTimeMillis();
                                // 1800000 ms is 30 minutes. If the last ad was shown 10 minutes
                                // ago, the difference is 600000 ms and the ad is skipped; after 31
                                // minutes (1860000 ms), the cached ad is tried.
                                if ((currentTime - showTime) > 1800000L) {
                                    showCachedAdvertisement();
                                } else {
                                    skipAdvertisement();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void skipAdvertisement() {
        // The login state from App picks the target screen.
        if (App.getInstance().isLogin()) {
            mView.navigateToMain();
        } else {
            mView.navigateToLogin();
        }
    }

    @Override
    public void showCachedAdvertisement() {
        // The cache entry under the key launcher is cast to AdvertisementList. A null entry or a
        // null list goes straight to skipAdvertisement.
        AdvertisementList response = (AdvertisementList) DataCache.get("launcher");
        if (response != null && (response.getList() != null)) {
            Observable.fromIterable(response.getList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AdvertisementBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            adDisposable = d;
                        }

                        @Override
                        public void onNext(AdvertisementBean item) {
                            handle(item);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Runs only when no item was shown, because showing one disposes the
                            // stream first; the adShown check guards the same case.
                            if (!adShown) {
                                skipAdvertisement();
                            }
                        }

                        private void handle(AdvertisementBean advertisement) {
                            if (advertisement != null) {
                                // Ads that lack either an effective time or an invalid time are
                                // never shown.
                                if (advertisement.getEffectiveTime() != null && advertisement.getInvalidTime() != null) {
                                    String currentDate = DateTools.getCurrentDate();
                                    boolean inStartEnd = DateTools.isInStartEnd(currentDate, advertisement.getEffectiveTime(), advertisement.getInvalidTime());
                                    if (!adShown && inStartEnd) {
                                        // Disposing before showing stops any further items and the
                                        // onComplete navigation, so only the first matching ad is
                                        // shown. The timestamp written next starts the next
                                        // 30-minute wait.
                                        adDisposable.dispose();
                                        adShown = true;
                                        SpUtils.putLong("spShowTime", System.currentTimeMillis());
                                        mView.showAdvertisement(advertisement);
                                    }
                                }
                            }
                        }
                    });
        } else {
            skipAdvertisement();
        }
    }
}
