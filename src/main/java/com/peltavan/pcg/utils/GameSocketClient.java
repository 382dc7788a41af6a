/*
 * Keeps one connection current at a time, each served by its own daemon reader thread that
 * connects, reads lines and reports through a serialized PublishSubject. emit drops every event
 * whose socket is not the current one, which is how reconnect silences the old reader. Outgoing
 * frames go through a single-thread executor, so sends keep their order and never block the
 * caller. Once close sets closed, send, reconnect and emit do nothing from then on.
 */
package com.peltavan.pcg.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.peltavan.pcg.bean.SocketBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP connection of a game room to its claw machine's game server.
 *
 * Wire framing, both ways: one UTF-8 line per message, ended by '\n', holding the JSON object
 * {"type": n, "json": "<the message's own JSON, as a string>"}. The other end (its stand-in is
 * stubs/server/com/peltavan/pcg/server/GameServer) uses the same framing.
 *
 * Besides the server's messages the subscriber gets three local events, never sent on the wire:
 * 200 connected, 201 the connection could not be made, 0 the connection was lost. Every event is
 * delivered on the Android main thread. close() ends the connection without an event.
 */
public class GameSocketClient {
    public static final int TYPE_DISCONNECTED = 0;
    public static final int TYPE_CONNECTED = 200;
    public static final int TYPE_FAILED = 201;
    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private final String ip;
    private final int port;
    private final Gson gson = new Gson();
    /**
     * Serialized because two reader threads, the current one and one being replaced, may push
     * events at the same moment; a PublishSubject keeps nothing, so only observers already
     * subscribed receive an event.
     */
    private final Subject<SocketBean> events = PublishSubject.<SocketBean>create().toSerialized();
    /** Writes happen off the main thread, one at a time, in the order they were sent. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /** The current connection; a reader of an older one stays silent. */
    private volatile Socket socket;
    private volatile boolean closed;

    public GameSocketClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /** Hands the events to the observer on the main thread and opens the connection. */
    public void subscribe(Observer<SocketBean> observer) {
        // The observer is subscribed before connect, so the 200 or 201 event cannot fire before it
        // is in place.
        events.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        connect();
    }

    /** Drops the current connection without an event and opens a new one. */
    public void reconnect() {
        if (closed) {
            return;
        }
        Socket old = socket;
        // The new socket becomes current before the old one is closed, so the disconnect event
        // that the old reader then raises is dropped by emit.
        connect();
        closeQuietly(old);
    }

    /** Sends one message; it is dropped while not connected. */
    public void send(int type, String json) {
        if (closed) {
            return;
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("json", json);
        // The payload is embedded as an escaped string, not as a nested object: type 5 with
        // {"a":1} becomes {"type":5,"json":"{\"a\":1}"} followed by a newline.
        final byte[] line = (gson.toJson(frame) + "\n").getBytes(StandardCharsets.UTF_8);
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Socket current = socket;
                // This also covers a socket that is still connecting: isConnected stays false
                // until the connect succeeds, so the message is dropped.
                if (current == null || !current.isConnected()) {
                    return;
                }
                try {
                    OutputStream out = current.getOutputStream();
                    out.write(line);
                    out.flush();
                } catch (IOException e) {
                    // The reader sees the broken connection and reports it as type 0.
                }
            }
        });
    }

    public void close() {
        // closed is set before the socket is closed, so the reader that wakes on that close finds
        // it set and sends no disconnect event.
        closed = true;
        Socket old = socket;
        socket = null;
        closeQuietly(old);
        // Writes already queued still run, but they find socket null and return.
        writer.shutdown();
        events.onComplete();
    }

    private void connect() {
        final Socket s = new Socket();
        // The socket is made current before the reader starts, so this reader's events pass the
        // check in emit.
        socket = s;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }, "GameSocketClient");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s) {
        try {
            // Blocks the reader thread for up to 10 s; a timeout or a refused connection reports
            // 201, never 0.
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            closeQuietly(s);
            emit(s, TYPE_FAILED, null);
            return;
        }
        emit(s, TYPE_CONNECTED, null);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null when the server ends the stream, while a reset throws instead;
            // both paths end in the type 0 event.
            while ((line = in.readLine()) != null) {
                try {
                    SocketBean bean = gson.fromJson(line, SocketBean.class);
                    if (bean != null) {
                        emit(s, bean.getType(), bean.getJson());
                    }
                } catch (JsonParseException e) {
                    // A line that is not a message is skipped.
                }
            }
        } catch (IOException e) {
            // Lost: reported below.
        }
        closeQuietly(s);
        emit(s, TYPE_DISCONNECTED, null);
    }

    private void emit(Socket from, int type, String json) {
        if (closed || from != socket) {
            return;
        }
        SocketBean bean = new SocketBean();
        bean.setType(type);
        bean.setJson(json);
        events.onNext(bean);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            // Already gone.
        }
    }
}
