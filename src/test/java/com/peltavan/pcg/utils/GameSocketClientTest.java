/*
 * Runs GameSocketClient against a plain ServerSocket on a free local port. Events records what the
 * client delivers, and next(type) consumes it strictly in order, so a test must read each event it
 * expects, TYPE_CONNECTED first. On the wire a message is one JSON line with a numeric type and a
 * json field holding JSON as a string, both ways. An unreadable line between two frames is skipped
 * without breaking the ones after it.
 */
package com.peltavan.pcg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.SocketBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game socket's client against a plain server socket: the framing, the events and their thread. */
@RunWith(RobolectricTestRunner.class)
public class GameSocketClientTest {
    private static final Gson GSON = new Gson();

    /** What the client delivered, read in order. */
    private static class Events implements Observer<SocketBean> {
        final List<SocketBean> got = new ArrayList<>();
        boolean offMainThread;
        int read;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SocketBean bean) {
            // The flag is ORed so that a single off-main delivery stays visible for the whole
            // test.
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            got.add(bean);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        /** The next delivered event, which must be of this type. */
        SocketBean next(int type) {
            Waits.until(() -> got.size() > read);
            SocketBean bean = got.get(read++);
            assertEquals(type, bean.getType());
            return bean;
        }
    }

    private ServerSocket server;
    private GameSocketClient client;
    private final Events events = new Events();

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system pick a free port, read back with getLocalPort.
        server = new ServerSocket(0);
    }

    @After
    public void stop() throws Exception {
        // The client stays null when a test fails before connect().
        if (client != null) {
            client.close();
        }
        server.close();
    }

    /** The client connects to the server; answers the server's end, once 200 was delivered. */
    private Socket connect() throws Exception {
        client = new GameSocketClient("127.0.0.1", server.getLocalPort());
        client.subscribe(events);
        Socket peer = server.accept();
        events.next(GameSocketClient.TYPE_CONNECTED);
        return peer;
    }

    private static BufferedReader reader(Socket peer) throws Exception {
        return new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
    }

    @Test
    public void aMessageIsOneFramedLineEachWayDeliveredOnTheMainThread() throws Exception {
        Socket peer = connect();
        // The json argument goes out as a string value, not a nested object, which the getAsString
        // below checks.
        client.send(1, "{\"roomId\":\"1\"}");
        JsonObject frame = GSON.fromJson(reader(peer).readLine(), JsonObject.class);
        assertEquals(1, frame.get("type").getAsInt());
        assertEquals("{\"roomId\":\"1\"}", frame.get("json").getAsString());

        // The client unescapes the json field, so event 17 carries {"status":"NONE"}. The "not a
        // message" line yields no event, so the next one read is 18.
        peer.getOutputStream().write(("{\"type\":17,\"json\":\"{\\\"status\\\":\\\"NONE\\\"}\"}\n"
                + "not a message\n{\"type\":18,\"json\":\"{}\"}\n").getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"status\":\"NONE\"}", events.next(17).getJson());
        assertEquals("{}", events.next(18).getJson());
        assertFalse(events.offMainThread);
    }

    @Test
    public void connectingFailsOrIsLostReconnectsAndCloseEndsIt() throws Exception {
        // This client points at a port whose server is closed before it subscribes, so it can only
        // answer TYPE_FAILED.
        GameSocketClient nowhere = new GameSocketClient("127.0.0.1", server.getLocalPort());
        server.close();
        Events failed = new Events();
        nowhere.subscribe(failed);
        failed.next(GameSocketClient.TYPE_FAILED);
        nowhere.close();

        // A new server gets a new port; the failed client is already closed and is not reused.
        server = new ServerSocket(0);
        // Closing the server's end is what the client reports as TYPE_DISCONNECTED; it does not
        // reconnect until reconnect() is called.
        connect().close();
        events.next(GameSocketClient.TYPE_DISCONNECTED);
        client.reconnect();
        Socket peer = server.accept();
        events.next(GameSocketClient.TYPE_CONNECTED);

        // closed: nothing more is sent or delivered
        client.close();
        client.send(1, "{}");
        // readLine returns null only at end of stream: the client closed its socket and wrote
        // nothing for the send after close.
        assertNull(reader(peer).readLine());
        // Running the looper once more lets any late event arrive, so the count shows none came
        // beyond those read.
        Waits.until(() -> true);
        assertEquals(events.read, events.got.size());
    }
}
