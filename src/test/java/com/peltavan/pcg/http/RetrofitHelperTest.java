/*
 * Sends one real getUserInfo request through RetrofitHelper's API and RxHelper's transformer to
 * the MockWebServer behind BackendServer, then checks the headers the client adds and the parsed
 * answer. Before the request, the backend is reset and seeded with a logged-in user and a coin
 * balance, and UserManager gets that user so its token goes out with the call.
 */
package com.peltavan.pcg.http;

import static org.junit.Assert.assertEquals;

import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    @Test
    public void requestCarriesTheSessionHeadersAndTheAnswerIsParsed() throws Exception {
        BackendServer.backend().reset();
        UserInfo user = BackendServer.backend().loggedIn("13800000001");
        BackendServer.backend().setCoins(250);
        UserManager.getInstance().setUserInfo(user);
        MockWebServer server = BackendServer.server();
        // The server is shared across tests, so requests it already recorded are drained without
        // waiting; otherwise takeRequest below could return an older one.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // older requests of other tests
        }
        List<MyUserInfoBean> answers = new ArrayList<>();

        RetrofitHelper.getHttpApis().getUserInfo().compose(RxHelper.transformer()).subscribe(answers::add);
        Waits.until(() -> !answers.isEmpty());

        RecordedRequest request = server.takeRequest();
        assertEquals("/user/getUserInfo", request.getPath());
        assertEquals(user.getUserToken(), request.getHeader("userToken"));
        assertEquals("qezww", request.getHeader("channel"));
        assertEquals("1", request.getHeader("channelId"));
        assertEquals("official", request.getHeader("channelName"));
        assertEquals("close", request.getHeader("Connection"));
        assertEquals(user.getName(), answers.get(0).getName());
        assertEquals(250, answers.get(0).getGameCoin());
    }
}
