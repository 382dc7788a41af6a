package com.peltavan.pcg.ui.my.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.my.bean.GivenBean;
import com.peltavan.pcg.ui.my.bean.GivenCancelVo;
import com.peltavan.pcg.ui.my.bean.GivenVo;
import com.peltavan.pcg.ui.my.contract.GiveAwayMvp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sends a gift and cancels it through the backend, as the give screens do after a failed share. */
@RunWith(RobolectricTestRunner.class)
public class GiveAwayPresenter2Test {
    private MockWebServer server;

    private static class GiveView implements GiveAwayMvp.GiveAwayView {
        GivenBean given;
        final List<String> errors = new ArrayList<>();
        boolean cancelled;
        int loadingEnded;

        @Override
        public void showGiveAwaySuccess(GivenBean givenBean) {
            given = givenBean;
        }

        @Override
        public void onGiveFailed(String msg) {
            errors.add(msg);
        }

        @Override
        public void showCancelSuccess() {
            cancelled = true;
        }

        @Override
        public void showCancelError(String msg) {
            errors.add(msg);
        }

        @Override
        public void dismissLoading() {
            loadingEnded++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The app reads its base URL once per class loader, so a later test class serves on the
        // port the first one set.
        String baseUrl = System.getProperty("pcg.baseUrl");
        if (baseUrl == null) {
            server.start();
            System.setProperty("pcg.baseUrl", server.url("/").toString());
        } else {
            server.start(InetAddress.getByName(HttpUrl.get(baseUrl).host()), HttpUrl.get(baseUrl).port());
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postsAGiftAndCancelsIt() throws Exception {
        GiveView view = new GiveView();
        GiveAwayPresenter2 presenter = new GiveAwayPresenter2();
        presenter.attachView(view);

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"id\":\"g7\",\"givenCode\":\"c7\","
                + "\"givenUrl\":\"http://share.example/g7\",\"givenTitle\":\"送你一个奖品\"}}"));
        presenter.postGiveAway2(new GivenVo(Arrays.asList("11", "12")));
        Waits.until(() -> view.loadingEnded == 1);

        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/given", post.getPath());
        assertEquals("{\"gameOrderIds\":[\"11\",\"12\"]}", post.getBody().readUtf8());
        assertEquals("g7", view.given.getId());
        assertEquals("http://share.example/g7", view.given.getGivenUrl());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":\"\"}"));
        presenter.cancelGiveAway3(new GivenCancelVo(view.given.getId(), view.given.getGivenCode()));
        Waits.until(() -> view.loadingEnded == 2);

        RecordedRequest cancel = server.takeRequest();
        assertEquals("/given/cancel", cancel.getPath());
        String body = cancel.getBody().readUtf8();
        assertTrue(body, body.contains("\"givenId\":\"g7\"") && body.contains("\"givenCode\":\"c7\""));
        assertTrue(view.cancelled);
        assertTrue(view.errors.toString(), view.errors.isEmpty());
    }
}
