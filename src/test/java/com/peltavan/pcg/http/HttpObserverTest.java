/*
 * Drives HttpObserver's error path by calling onError with a chosen Throwable, then checks which
 * ErrorBean it reports, whether a LogoutEvent is posted on the default EventBus, and whether
 * onCompleted runs. The test object subscribes to the bus before each test and unsubscribes after
 * it, so logouts holds only events posted during that test. The fields error and completed keep
 * the last report and the count of completions within one test.
 */
package com.peltavan.pcg.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.LogoutEvent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {
    private final List<LogoutEvent> logouts = new ArrayList<>();
    private ErrorBean error;
    private int completed;

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call builds a fresh observer whose callbacks write into this test's fields, so later
     * calls in one test overwrite error but add to completed.
     */
    private void fail(Throwable e) {
        new HttpObserver<Object>() {
            @Override
            protected void onCompleted() {
                completed++;
            }

            @Override
            protected void onError(ErrorBean bean) {
                error = bean;
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(Object o) {
            }
        }.onError(e);
    }

    /**
     * Builds the HttpException that Retrofit gives for a failed call with this status and an empty
     * text body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("text/plain"), "")));
    }

    @Test
    public void loginRequiredFromEnvelopeOr401PostsLogout() {
        fail(new ApiException(-2, "token expired"));
        assertEquals(-2, error.getCode());
        assertEquals("请先登录", error.getMessage());
        // A 401 status maps to the same code -2 as the envelope code, so the code stays -2 and a
        // second logout is posted.
        fail(http(401));
        assertEquals(-2, error.getCode());
        assertEquals(2, logouts.size());
        assertEquals(2, completed);
    }

    @Test
    public void silentCodeIsNotReportedButCompletes() {
        fail(new ApiException(-3, "quiet"));
        // Code -3 never reaches onError, so error stays null, yet onCompleted still runs.
        assertNull(error);
        assertTrue(logouts.isEmpty());
        assertEquals(1, completed);
    }

    @Test
    public void backendCodeKeepsItsMessage() {
        fail(new ApiException(7, "验证码错误"));
        assertEquals(7, error.getCode());
        assertEquals("验证码错误", error.getMessage());
    }

    @Test
    public void serverErrorTimeoutAndOffline() {
        fail(http(500));
        assertEquals(-1, error.getCode());
        fail(new SocketTimeoutException());
        assertEquals(-5, error.getCode());
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the offline result wins over the exception type: even the
        // login-required code -2 turns into -4, and no logout is posted.
        shadowOf(cm).setActiveNetworkInfo(null);
        fail(new ApiException(-2, "any"));
        assertEquals(-4, error.getCode());
        assertEquals("网络不可用", error.getMessage());
        assertTrue(logouts.isEmpty());
        assertEquals(3, completed);
    }
}
