/*
 * Runs a repeating pull of pushed messages for as long as a client is bound. onBind starts an
 * RxJava timer whose ticks each call pullMsg, and pullMsg subscribes one HTTP request per tick.
 * The timer and every in-flight request share one CompositeDisposable, so clearing it on unbind
 * stops them all together. Results with a non-empty data list go to the default EventBus as a
 * PushEvent.
 */
package com.peltavan.pcg.push;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Pulls the pushed messages while MainActivity is bound to it: once at binding, then every
 * {@link #PULL_INTERVAL_SECONDS} seconds; a pull that brings messages is posted as a PushEvent.
 * Pulling stops when the activity unbinds.
 */
public class PushMsgService extends Service {
    private static final String TAG = "PushMsgService";
    /**
     * With the initial delay of 0 in onBind, the first pull runs at binding and the next ones at
     * 30, 60, 90 seconds and so on.
     */
    private static final long PULL_INTERVAL_SECONDS = 30;
    /** The kind of message pulled: the popup messages. */
    private static final String PULL_TYPE = "1";

    /**
     * The same binder goes to every client; through it a client reaches this service instance.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Holds the timer and all open requests; it is cleared, not disposed, on unbind, so a later
     * bind can add to it again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public class LocalBinder extends Binder {
        public PushMsgService getService() {
            return PushMsgService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Drops any timer left from an earlier bind, so at most one pull loop runs at a time.
        disposables.clear();
        // The subscription gets no scheduler of its own, so ticks arrive on RxJava's computation
        // scheduler, the default for interval.
        disposables.add(Observable.interval(0, PULL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        pullMsg();
                    }
                }));
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cancels the timer and any pull still in flight; without this, pulling would go on after
        // the client has left.
        disposables.clear();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // dispose, unlike clear, leaves the composite disposing anything added to it later, so no
        // request can outlive the service.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Each call starts a separate request, and a slow reply does not hold back the next tick.
     */
    private void pullMsg() {
        RetrofitHelper.getHttpApis()
                .getPullMsg(PULL_TYPE)
                .compose(RxHelper.<PushDataBean>transformer())
                .subscribe(new HttpObserver<PushDataBean>() {
                    // Kept per request so that onCompleted can remove exactly this subscription
                    // from the shared composite.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Added so that onUnbind or onDestroy also cancels a request that is still
                        // waiting.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PushDataBean pushDataBean) {
                        // Both a null list and an empty list are dropped, so subscribers only get
                        // events that hold at least one message.
                        if (pushDataBean.getData() != null && !pushDataBean.getData().isEmpty()) {
                            EventBus.getDefault().post(new PushEvent(pushDataBean));
                        }
                    }

                    @Override
                    protected void onError(ErrorBean bean) {
                        // A failed pull is only logged; the timer keeps running and the next tick
                        // tries again.
                        Log.w(TAG, "pull/msg: " + bean.getCode() + " " + bean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // Removes the finished request so the composite does not keep one entry
                        // for every pull.
                        disposables.delete(disposable);
                    }
                });
    }
}
