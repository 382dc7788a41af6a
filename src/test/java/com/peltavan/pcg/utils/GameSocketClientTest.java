package com.peltavan.pcg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.SocketBean;
import com.peltavan.pcg.server.GameServer;
import com.peltavan.pcg.ui.home.bean.GameErrorBean;
import com.peltavan.pcg.ui.home.bean.GameInfoBean;
import com.peltavan.pcg.ui.home.bean.GameResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSocketClientTest {
    private static final Gson GSON = new Gson();

    /** A room screen's end of the socket: what its client delivered, read in order. */
    private static class Seat implements Observer<SocketBean> {
        final GameSocketClient client;
        final String token;
        final List<SocketBean> got = new ArrayList<>();
        boolean offMainThread;
        int read;

        Seat(GameSocketClient client, String token) {
            this.client = client;
            this.token = token;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(SocketBean bean) {
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            got.add(bean);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        /** The next delivered event of this type (those before it of other types are passed over). */
        SocketBean next(int type) {
            Waits.until(() -> {
                for (int i = read; i < got.size(); i++) {
                    if (got.get(i).getType() == type) {
                        return true;
                    }
                }
                return false;
            });
            while (got.get(read).getType() != type) {
                read++;
            }
            return got.get(read++);
        }

        GameInfoBean info() {
            return GSON.fromJson(next(17).getJson(), GameInfoBean.class);
        }

        void send(int type, String room, String extra) {
            client.send(type, "{\"userToken\":\"" + token + "\",\"roomId\":\"" + room + "\"" + extra + "}");
        }

        void move(String orderId, String direction) {
            send(2, "r1", ",\"orderId\":\"" + orderId + "\",\"direction\":\"" + direction + "\"");
        }
    }

    private GameServer server;
    private final List<Seat> seats = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new GameServer();
        server.addRoom("r1", 10, 2, 1);
        server.setProfile("ann", "Ann", "http://pic/ann.png");
    }

    @After
    public void stop() {
        for (Seat seat : seats) {
            seat.client.close();
        }
        server.close();
    }

    private Seat connect(String token, int port) {
        Seat seat = new Seat(new GameSocketClient("127.0.0.1", port), token);
        seats.add(seat);
        seat.client.subscribe(seat);
        return seat;
    }

    /** Connects and joins room r1 the way the room screen does on 200; the room's state follows. */
    private Seat join(String token) {
        Seat seat = connect(token, server.getPort());
        seat.next(200);
        seat.send(0, "r1", "");
        return seat;
    }

    @Test
    public void aTurnQueuesTheNextPlayerAndTheGrabFollowsTheMoves() {
        server.setCoins("ann", 100);
        server.setCoins("bob", 100);
        Seat ann = join("ann");
        GameInfoBean idle = ann.info();
        assertEquals("NONE", idle.getStatus());
        assertEquals(0, idle.getQueueSize());
        assertEquals(-1, idle.getQueueIndex());

        ann.send(1, "r1", "");
        GameInfoBean turn = ann.info();
        assertEquals("STARTED", turn.getStatus());
        assertEquals(0, turn.getQueueIndex());
        assertEquals(GameServer.TURN_SECONDS, turn.getTimeout());
        assertNotNull(turn.getOrderId());
        assertEquals(90, server.getCoins("ann"));

        Seat bob = join("bob");
        GameInfoBean watching = bob.info();
        assertEquals("NONE", watching.getStatus());
        assertEquals(1, watching.getQueueSize());
        assertEquals(-1, watching.getQueueIndex());
        assertEquals("Ann", watching.getPlayerName());
        bob.send(1, "r1", "");
        GameInfoBean queued = bob.info();
        assertEquals("NONE", queued.getStatus());
        assertEquals(1, queued.getQueueIndex());

        // From (0,0) to the prize on (2,1).
        for (String direction : new String[]{"RIGHT", "BACK", "LEFT", "RIGHT", "RIGHT", "DOWN"}) {
            ann.move(turn.getOrderId(), direction);
        }
        GameResultBean won = GSON.fromJson(ann.next(18).getJson(), GameResultBean.class);
        assertTrue(won.isSuccess());
        assertEquals(turn.getOrderId(), won.getOrderId());

        ann.send(3, "r1", "");
        assertEquals("READY", bob.info().getStatus());
        assertEquals("NONE", ann.info().getStatus());
        bob.send(1, "r1", "");
        GameInfoBean bobTurn = bob.info();
        assertEquals("STARTED", bobTurn.getStatus());
        bob.move(bobTurn.getOrderId(), "DOWN");
        assertFalse(GSON.fromJson(bob.next(18).getJson(), GameResultBean.class).isSuccess());
        assertFalse(ann.offMainThread || bob.offMainThread);
    }

    @Test
    public void refusalsComeAsErrors() {
        server.setCoins("bob", 5);
        server.addRoom("free", 0, 0, 0);
        server.setFreeTimes("bob", 0);
        Seat bob = join("bob");
        bob.send(0, "gone", "");
        assertEquals("ROOM_NOT_EXIST", GSON.fromJson(bob.next(19).getJson(), GameErrorBean.class).getCode());
        bob.send(1, "r1", "");
        assertEquals("BALANCE_NOT_ENOUGH", GSON.fromJson(bob.next(19).getJson(), GameErrorBean.class).getCode());
        bob.send(1, "free", "");
        assertEquals("FREE_TIMES_USEUP", GSON.fromJson(bob.next(19).getJson(), GameErrorBean.class).getCode());
    }

    @Test
    public void connectionEvents() throws Exception {
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        assertNotNull(connect("ann", closedPort).next(201));

        // The player's screen closes: the machine goes to the one waiting.
        server.setCoins("ann", 100);
        server.setCoins("bob", 100);
        Seat ann = join("ann");
        ann.info();
        ann.send(1, "r1", "");
        assertEquals("STARTED", ann.info().getStatus());
        Seat bob = join("bob");
        bob.info();
        bob.send(1, "r1", "");
        assertEquals(1, bob.info().getQueueIndex());
        ann.client.close();
        assertEquals("READY", bob.info().getStatus());

        // The server goes away: the client reports the lost connection.
        server.close();
        assertNotNull(bob.next(0));
    }
}
