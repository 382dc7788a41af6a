// Stand-in for the claw-machine game server (which cannot be had) that the app's
// utils.GameSocketClient talks to. It listens on 127.0.0.1, on any free port, and tells the
// backend stand-in its address, which the rooms then give. It shares the backend's world: the
// rooms it has are the backend's, a turn is paid from the coins (or, in a free room, the free
// turns) the backend answers to the app, and a grab is recorded there as a catch or a miss.
//
// Framing, as GameSocketClient: one UTF-8 line per message, {"type": n, "json": "<body JSON>"}.
// Every client body carries roomId (not a backend room: 19 {"code":"ROOM_NOT_EXIST"}) and, when
// logged in, userToken, the backend session of the player; practiceNo marks a practice entry.
//
// Client messages:
// - 0 joins the room and answers 17.
// - 1 asks for a turn. A practice entry or a room listed free needs a free turn left (else 19
//   FREE_TIMES_USEUP), any other room its price, or its discount price while the player has
//   discount turns there, in coins (else 19 BALANCE_NOT_ENOUGH). When the machine is free and
//   nobody waits, or it was offered to (READY) or is held by this player, the turn starts: the
//   backend takes its price or free turn and the player gets 17 STARTED, queueIndex 0, timeout, a
//   new orderId. Otherwise the player joins the queue.
// - 2 {orderId, direction} from the player of that order: the claw starts each turn on square
//   (0,0) of a GRID x GRID board; RIGHT/LEFT move it one square along x (+/-), BACK/FRONT along y
//   (+/-), kept on the board. DOWN grabs: 18 success when the claw is on the room's prize square
//   (the middle one unless a test's setPrize moved it); a win's orderId is the backend's new
//   prize. The end of the turn's timeout grabs the same way.
// - After 18 the player holds the machine for HOLD_SECONDS: 1 plays again, 3 or the end of the
//   hold frees it.
// - 3 leaves the queue, declines a READY offer, gives up a turn or frees the held machine (a
//   dropped connection does the same); from a player who is none of these it answers 17.
// - 4 is a keep-alive and gets no answer.
// A freed machine is offered to the head of the queue: 17 READY; it answers 1 or 3.
//
// 17 is personal: status READY or STARTED only to the one at the machine, NONE to everyone else.
// queueSize counts the line (the one at the machine plus the queue); queueIndex is the number of
// people ahead of the receiver in it, -1 when not in it. playerName / playerHeadImgUrl are the
// backend's name and avatar of the one at the machine. The one at the machine gets 17 only when
// its own state changes.
//
// Test hooks: setPrize moves a room's prize, setLossResult adds fields (rewards, a recharge offer)
// to lost grabs, dropConnections cuts every client off.
package com.peltavan.pcg.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServer {
    public static final int GRID = 10;
    public static final int TURN_SECONDS = 30;
    public static final int HOLD_SECONDS = 10;

    private static final String READY = "READY";
    private static final String STARTED = "STARTED";
    private static final String HOLD = "HOLD";

    private final Gson gson = new Gson();
    private final ServerSocket serverSocket;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private final Backend backend;
    private final Map<String, Room> rooms = new HashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    private int orders;
    /** Tests: fields put into every lost grab's result (rewards, a recharge offer). */
    private JsonObject lossFields = new JsonObject();
    private volatile boolean closed;

    private static class Room {
        final String id;
        int prizeX = GRID / 2;
        int prizeY = GRID / 2;
        Conn atMachine;
        /** READY, STARTED or HOLD while someone is at the machine. */
        String state;
        String orderId;
        int x;
        int y;
        final List<Conn> queue = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }
    }

    private static class Conn {
        final Socket socket;
        Room room;
        String token;
        boolean practice;

        Conn(Socket socket) {
            this.socket = socket;
        }
    }

    public GameServer(Backend backend) throws IOException {
        this.backend = backend;
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "GameServer");
        acceptor.setDaemon(true);
        acceptor.start();
        backend.setGameServer("127.0.0.1", getPort());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The backend room roomId holds its prize on square (x, y) from now on. */
    public synchronized void setPrize(String roomId, int x, int y) {
        Room room = room(roomId);
        room.prizeX = x;
        room.prizeY = y;
    }

    /** lossJson's fields go into every result of a lost grab from now on. */
    public synchronized void setLossResult(String lossJson) {
        lossFields = gson.fromJson(lossJson, JsonObject.class);
    }

    /** Drops every client's connection; the server keeps listening. */
    public void dropConnections() {
        List<Conn> open;
        synchronized (this) {
            open = new ArrayList<>(conns);
        }
        for (Conn conn : open) {
            closeQuietly(conn.socket);
        }
    }

    public void close() {
        closed = true;
        closeQuietly(serverSocket);
        List<Conn> open;
        synchronized (this) {
            timers.shutdownNow();
            open = new ArrayList<>(conns);
        }
        for (Conn conn : open) {
            closeQuietly(conn.socket);
        }
    }

    private void accept() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Conn conn = new Conn(socket);
                synchronized (this) {
                    conns.add(conn);
                }
                Thread reader = new Thread(() -> read(conn), "GameServer-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn conn) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                try {
                    JsonObject frame = gson.fromJson(line, JsonObject.class);
                    JsonObject body = gson.fromJson(frame.get("json").getAsString(), JsonObject.class);
                    handle(conn, frame.get("type").getAsInt(), body);
                } catch (JsonParseException | NullPointerException | IllegalStateException | UnsupportedOperationException e) {
                    // Not a message: skipped.
                }
            }
        } catch (IOException e) {
            // Dropped: handled below.
        }
        synchronized (this) {
            leave(conn);
            conns.remove(conn);
        }
        closeQuietly(conn.socket);
    }

    private synchronized void handle(Conn conn, int type, JsonObject body) {
        if (closed || type == 4) {
            return;
        }
        String roomId = string(body, "roomId");
        if (!backend.hasRoom(roomId)) {
            send(conn, 19, error("ROOM_NOT_EXIST"));
            return;
        }
        Room room = room(roomId);
        if (conn.room != room) {
            leave(conn);
            conn.room = room;
        }
        conn.token = string(body, "userToken");
        conn.practice = body.has("practiceNo");
        if (type == 0) {
            send(conn, 17, info(room, conn));
        } else if (type == 1) {
            request(room, conn);
        } else if (type == 2) {
            if (room.atMachine == conn && STARTED.equals(room.state) && room.orderId.equals(string(body, "orderId"))) {
                move(room, string(body, "direction"));
            }
        } else if (type == 3 && !leave(conn)) {
            send(conn, 17, info(room, conn));
        }
    }

    private Room room(String roomId) {
        return rooms.computeIfAbsent(roomId, Room::new);
    }

    private void request(Room room, Conn conn) {
        if (room.atMachine == conn && STARTED.equals(room.state)) {
            return;
        }
        String refusal = backend.turn(conn.token, room.id, conn.practice, false);
        if (refusal != null) {
            send(conn, 19, error(refusal));
            if (room.atMachine == conn) {
                free(room);
            }
            return;
        }
        if (room.atMachine == conn || (room.atMachine == null && room.queue.isEmpty())) {
            startTurn(room, conn);
        } else if (!room.queue.contains(conn)) {
            room.queue.add(conn);
            broadcast(room);
        }
    }

    private void startTurn(Room room, Conn conn) {
        backend.turn(conn.token, room.id, conn.practice, true);
        room.queue.remove(conn);
        room.atMachine = conn;
        room.state = STARTED;
        room.orderId = "order-" + (++orders);
        room.x = 0;
        room.y = 0;
        send(conn, 17, info(room, conn));
        broadcast(room);
        final String orderId = room.orderId;
        timers.schedule(() -> {
            synchronized (this) {
                if (STARTED.equals(room.state) && orderId.equals(room.orderId)) {
                    grab(room);
                }
            }
        }, TURN_SECONDS, TimeUnit.SECONDS);
    }

    private void move(Room room, String direction) {
        if ("RIGHT".equals(direction)) {
            room.x = Math.min(GRID - 1, room.x + 1);
        } else if ("LEFT".equals(direction)) {
            room.x = Math.max(0, room.x - 1);
        } else if ("BACK".equals(direction)) {
            room.y = Math.min(GRID - 1, room.y + 1);
        } else if ("FRONT".equals(direction)) {
            room.y = Math.max(0, room.y - 1);
        } else if ("DOWN".equals(direction)) {
            grab(room);
        }
    }

    private void grab(Room room) {
        JsonObject result = new JsonObject();
        boolean success = room.x == room.prizeX && room.y == room.prizeY;
        result.addProperty("success", success);
        String prize = backend.played(room.atMachine.token, room.id, success);
        result.addProperty("orderId", prize != null ? prize : room.orderId);
        result.addProperty("isShow", 0);
        result.addProperty("iceBrickNum", 0);
        result.addProperty("pieceNum", 0);
        result.addProperty("boxType", 0);
        if (!success) {
            lossFields.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        }
        room.state = HOLD;
        send(room.atMachine, 18, result);
        final String orderId = room.orderId;
        timers.schedule(() -> {
            synchronized (this) {
                if (HOLD.equals(room.state) && orderId.equals(room.orderId)) {
                    free(room);
                }
            }
        }, HOLD_SECONDS, TimeUnit.SECONDS);
    }

    /** Takes conn out of its room's line: out of the queue, or away from the machine; false when it was in neither. */
    private boolean leave(Conn conn) {
        Room room = conn.room;
        if (room == null) {
            return false;
        }
        if (room.queue.remove(conn)) {
            broadcast(room);
        } else if (room.atMachine == conn) {
            free(room);
        } else {
            return false;
        }
        return true;
    }

    /** The one at the machine leaves it; the head of the queue is offered it. */
    private void free(Room room) {
        room.atMachine = null;
        room.state = null;
        room.orderId = null;
        if (!room.queue.isEmpty()) {
            room.atMachine = room.queue.remove(0);
            room.state = READY;
            send(room.atMachine, 17, info(room, room.atMachine));
        }
        broadcast(room);
    }

    /** 17 to everyone in the room except the one at the machine. */
    private void broadcast(Room room) {
        for (Conn conn : conns) {
            if (conn.room == room && conn != room.atMachine) {
                send(conn, 17, info(room, conn));
            }
        }
    }

    private JsonObject info(Room room, Conn to) {
        boolean atMachine = room.atMachine == to;
        int ahead = room.atMachine == null ? 0 : 1;
        JsonObject info = new JsonObject();
        info.addProperty("status", atMachine && !HOLD.equals(room.state) ? room.state : "NONE");
        info.addProperty("queueSize", room.queue.size() + ahead);
        info.addProperty("queueIndex", atMachine ? 0 : room.queue.contains(to) ? room.queue.indexOf(to) + ahead : -1);
        if (atMachine && STARTED.equals(room.state)) {
            info.addProperty("timeout", TURN_SECONDS);
            info.addProperty("orderId", room.orderId);
        }
        String[] profile = room.atMachine == null ? null : backend.profile(room.atMachine.token);
        if (profile != null) {
            info.addProperty("playerName", profile[0]);
            info.addProperty("playerHeadImgUrl", profile[1]);
        }
        return info;
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        return error;
    }

    private void send(Conn conn, int type, JsonObject body) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("json", gson.toJson(body));
        try {
            OutputStream out = conn.socket.getOutputStream();
            out.write((gson.toJson(frame) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            // Its reader sees the drop and takes it out of the room.
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // Already gone.
        }
    }
}
