/*
 * Checks RxHelper's transformer on single BaseResponse envelopes. Code 0 passes the data on, or
 * only completes when the data is null. Any other code ends the stream with an ApiException that
 * carries the envelope's code and message and drops the data.
 */
package com.peltavan.pcg.http;

import static org.junit.Assert.assertEquals;

import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    private static BaseResponse<String> response(int code, String msg, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        response.setData(data);
        return response;
    }

    private static TestObserver<String> run(BaseResponse<String> response) {
        TestObserver<String> observer = Observable.just(response).compose(RxHelper.<String>transformer()).test();
        // Waiting until the observer terminates while the main looper runs lets delivery finish,
        // whether on another thread or on the main looper, before the asserts.
        Waits.until(() -> observer.isTerminated());
        return observer;
    }

    @Test
    public void successHandsOnTheData() {
        run(response(0, "ok", "data")).assertValue("data").assertComplete();
    }

    @Test
    public void successWithoutDataOnlyCompletes() {
        run(response(0, "ok", null)).assertNoValues().assertComplete();
    }

    @Test
    public void errorCodeBecomesApiException() {
        TestObserver<String> observer = run(response(-2, "请先登录", "ignored"));
        observer.assertNoValues().assertError(ApiException.class);
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals(-2, e.getCode());
        assertEquals("请先登录", e.getMessage());
    }
}
