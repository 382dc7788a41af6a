// Stand-in for the app's backend, the HTTP API that http/HttpApis calls: a Dispatcher for okhttp3
// MockWebServer that answers each path in the envelope bean.BaseResponse reads,
// {"code":0,"msg":..,"data":..} (another code is an error whose msg the app shows; -2 asks for a new
// login). The data is computed from the request and a little state: accounts by phone (coins, VIP
// level, counters, chests, prizes, coin ledger, invite code), gifts, pay orders and the address of
// the game server that the rooms name. The game-server stand-in (GameServer) plays in this world:
// its turns are paid and its grabs recorded here. Tests drive it through the public setters and hooks.
package com.peltavan.pcg.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peltavan.pcg.bean.UserInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend extends Dispatcher {
    private static final Gson GSON = new Gson();
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    /** Paths answered without a logged-in user (the app ends its session before it calls quit). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("sendLoginSmsCode", "login", "thirdLogin", "start", "appMdts", "quit"));
    private static final String[][] LABELS = {{"1", "娃娃"}, {"2", "手办"}};
    /** Rooms: id, name, label id, coins per play, prize. */
    private static final String[][] ROOMS = {{"1", "皮卡丘", "1", "20", "皮卡丘公仔"}, {"2", "小熊维尼", "1", "30", "维尼熊"}, {"3", "海贼王", "2", "50", "路飞手办"}};
    /** Chest types 1 to 4: type n unlocks in n hours or for 6n yuan and holds 20n coins and n pieces. */
    private static final String[] BOX_NAMES = {"", "木质宝箱", "白银宝箱", "黄金宝箱", "史诗宝箱"};
    private static final int BOX_SLOTS = 3, DAY_COINS = 10, FREE_TIMES = 3, INVITE_COINS = 50, SHIP_FEE = 10, FREE_SHIP = 2, KEEP_DAYS = 30, PIECES_PER_PRIZE = 10;
    private static final String[] PRIZE_STATUS = {"", "寄存中", "已兑换", "已发货", "已赠送", "已合成"};
    /** Recharge tiers: id, type (1 weekly card, 2 monthly card, 3 coins), yuan, coins, bonus (doubled coins on the first recharge). */
    private static final int[][] GRADIENTS = {{1, 3, 6, 60, 0}, {2, 3, 30, 300, 30}, {3, 3, 98, 980, 150}, {4, 1, 18, 200, 0}, {5, 2, 45, 600, 0}};
    /** Recharge packages, bought once: id, activity id, chest type inside (0 none), yuan, coins. */
    private static final int[][] PACKAGES = {{1, 0, 1, 6, 60}, {2, 7, 2, 30, 350}};
    /** Coupons: id, yuan off, least price. */
    private static final int[][] COUPONS = {{1, 3, 30}, {2, 10, 98}};
    /** H5 games: id, type (1 page game, 3 game with modes), name; modes: id, game id, name, type, coins per play. */
    private static final String[][] GAMES = {{"1", "1", "跳一跳"}, {"2", "3", "企鹅大作战"}};
    private static final String[][] MODES = {{"21", "2", "新手场", "1", "5"}, {"22", "2", "高手场", "2", "20"}};

    static class Account {
        String phone, userId, name, inviteCode, invitedBy;
        int coins = 100, ice, pieces, vip, unread, games, invited, loginDays, freeTimes = FREE_TIMES;
        long lastLoginDay = -1;
        boolean rewardDue, dailyTaken, recharged;
        final List<Box> boxes = new ArrayList<>();
        final List<Prize> prizes = new ArrayList<>();
        /** Games lost (status 0): with the prizes, the game records. */
        final List<Prize> missed = new ArrayList<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        /** Paid recharges, newest first: price, coins, time. */
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final List<String> inbox = new ArrayList<>();
        final Set<Integer> bought = new HashSet<>(), usedCoupons = new HashSet<>();
        final Map<String, Integer> scores = new HashMap<>();
        /** Discount turns left, by room. */
        final Map<String, Integer> discounts = new HashMap<>();
    }

    /** status 0 locked, 1 unlocking until unlockAt, 2 unlocked. */
    static class Box {
        int id, type, status;
        long unlockAt;
    }

    /** status as PRIZE_STATUS; given while a gift of it waits. */
    static class Prize {
        int id, status = 1;
        String[] room;
        long time;
        boolean given;
    }

    /** statue 1 waiting, 2 accepted, 3 cancelled or refused. */
    static class Gift {
        String id, code;
        Account from, to;
        Prize prize;
        int statue = 1;
        long time;
    }

    static class Order {
        String id, item, subject;
        Account account;
        double price;
        boolean paid;
        Supplier<Object> onPaid;
        Object result;
    }

    /** Where the images named in answers are served: BackendServer points it at img/ here. */
    static volatile String images = "http://img.example/";
    /** The image served for every img/ path: 4 x 4 grey pixels. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAD0lEQVR4nGOYiQQYiOMAAOoyHLGFEARbAAAAAElFTkSuQmCC");
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Gift> gifts = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Set<Account>> audience = new HashMap<>();
    private final Map<String, Object[]> failures = new HashMap<>();
    private final Map<String, Integer> httpErrors = new HashMap<>();
    private final List<String> uploads = new ArrayList<>();
    private Account current;
    private boolean paid;
    private long skew;
    private int nextId;
    private String gameHost = "127.0.0.1";
    private String activityUrl = "qiezhuawawa://app/recharge?gradientId=1";
    private final List<Object> newAlerts = new ArrayList<>();
    private final Set<String> practiceRooms = new HashSet<>();
    private int gamePort;
    private long offerTime;

    // ---- test hooks ----

    /** Forgets every account, session, gift, order and pending failure; the game-server address stays. */
    public synchronized void reset() {
        smsCodes.clear();
        accounts.clear();
        sessions.clear();
        gifts.clear();
        orders.clear();
        audience.clear();
        failures.clear();
        httpErrors.clear();
        uploads.clear();
        current = null;
        paid = false;
        skew = 0;
        activityUrl = "qiezhuawawa://app/recharge?gradientId=1";
        newAlerts.clear();
        practiceRooms.clear();
        offerTime = 0;
    }

    /** The link of the home tab's activity popup (activity). */
    public synchronized void setActivityUrl(String url) {
        activityUrl = url;
    }

    /** A reward popup (type 1-2 coins, 3-4 champion, 5 ice) in the next home data (index). */
    public synchronized void addAlert(String type, String title) {
        newAlerts.add(m("type", type, "title", title, "body", title + "内容", "bottom", "+10币", "bottom2", "", "bottom3", img("alert" + type)));
    }

    /** roomId becomes a practice room: listed free, entered through practice/enterRoom with its roomNo. */
    public synchronized void setPractice(String roomId) {
        practiceRooms.add(roomId);
    }

    /** roomId is listed as a discount (dimension-door) room with one half-price turn. */
    public synchronized void setDiscount(String roomId) {
        me().discounts.put(roomId, 1);
    }

    /** The next request to path (as in HttpApis, e.g. "box/index") gets the envelope error code/msg. */
    public synchronized void failNext(String path, int code, String msg) {
        failures.put(path, new Object[]{code, msg});
    }

    /** The next request to path gets this HTTP status and no body. */
    public synchronized void httpErrorNext(String path, int status) {
        httpErrors.put(path, status);
    }

    /** The address the rooms give for the game server (GameServer tells it when it starts). */
    synchronized void setGameServer(String host, int port) {
        gameHost = host;
        gamePort = port;
    }

    /** The time left (ms) that recharge/gradient gives its offers (surplusTime), 0 for none. */
    public synchronized void setOfferTime(long millis) {
        offerTime = millis;
    }

    /** While true every pay order counts as paid: those open now and those made later. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
        if (paid) {
            orders.values().forEach(this::settle);
        }
    }

    /** Moves the backend's clock on (chest unlocking, days kept, daily rewards). */
    public synchronized void elapse(long millis) {
        skew += millis;
    }

    /** The SMS code last sent to phone, null if none waits. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs phone in as the app's login would (creating its account) and answers its UserInfo. */
    public synchronized UserInfo loggedIn(String phone) {
        return GSON.fromJson(GSON.toJson(signIn(phone, null)), UserInfo.class);
    }

    // The setters below act on the account that logged in last.
    public synchronized void setCoins(int coins) {
        me().coins = coins;
    }

    public synchronized void setVip(int level) {
        me().vip = level;
    }

    public synchronized void setUnread(int count) {
        me().unread = count;
    }

    public synchronized void setFreeTimes(int times) {
        me().freeTimes = times;
    }

    public synchronized void setPieces(int pieces) {
        me().pieces = pieces;
    }

    public synchronized int coins() {
        return me().coins;
    }

    /** A score of the last logged-in user in an H5 game mode (h5GameRank). */
    public synchronized void setGameScore(String gameId, String mode, int score) {
        me().scores.put(gameId + "/" + mode, score);
    }

    /** A prize caught in roomId; answers its game order id. */
    public synchronized int addPrize(String roomId) {
        return prize(me(), room(roomId)).id;
    }

    /** A game lost in roomId: a game record without a prize. */
    public synchronized void addMiss(String roomId) {
        miss(me(), room(roomId));
    }

    /** A record of kind "coin", "ice" or "piece" (amount below 0 spends), as the app's own actions make. */
    public synchronized void record(String kind, int amount, String desc) {
        credit(me(), kind, amount, desc);
    }

    /** The prize gameOrderId is mailed (shipped). */
    public synchronized void ship(int gameOrderId) {
        ship(Arrays.asList(prize(me(), String.valueOf(gameOrderId))));
    }

    /** A locked chest of type 1..4; answers its id. */
    public synchronized int addBox(int type) {
        return box(me(), type).id;
    }

    /** A paid recharge of yuan for coins in the recharge history (recharge/list), newest first. */
    public synchronized void addRecharge(int yuan, int coins) {
        me().recharges.add(0, m("price", "" + yuan, "amount", coins, "createTimeStr", time(now())));
    }

    /** A message for the next pull/msg of the last logged-in user. */
    public synchronized void push(String content) {
        me().inbox.add(content);
    }

    /** The account of fromPhone gives its first free kept prize; answers the gift's link. */
    public synchronized String giftLink(String fromPhone) {
        Account from = accounts.get(fromPhone);
        check(from != null, "no account " + fromPhone);
        for (Prize p : from.prizes) {
            if (p.status == 1 && !p.given) {
                return give(from, p).get("givenUrl").toString();
            }
        }
        throw new IllegalStateException("no free prize");
    }

    /** The pay orders of the last logged-in user still waiting for payment. */
    public synchronized long unpaidOrders() {
        return orders.values().stream().filter(o -> o.account == me() && !o.paid).count();
    }

    /** How many gifts of the last logged-in user are in statue (1 waiting, 2 accepted, 3 cancelled or refused). */
    public synchronized long gifts(int statue) {
        return gifts.values().stream().filter(g -> g.from == me() && g.statue == statue).count();
    }

    /** The buried-point data uploaded so far (appMdts). */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    // ---- the game server's side ----

    synchronized boolean hasRoom(String roomId) {
        return Arrays.stream(ROOMS).anyMatch(r -> r[0].equals(roomId));
    }

    /**
     * Why the player of token can't have a turn in roomId now (BALANCE_NOT_ENOUGH or
     * FREE_TIMES_USEUP), null if they can; with pay the turn is paid. A practice entry or a room
     * listed free costs a free turn, a discount room its discount price while discount turns last.
     */
    synchronized String turn(String token, String roomId, boolean practice, boolean pay) {
        Account a = sessions.get(token);
        Map<String, Object> room = room(a, room(roomId));
        int price = practice ? 0 : (Integer) room.get("roomPrice");
        if (price == 0) {
            if (a == null || a.freeTimes <= 0) {
                return "FREE_TIMES_USEUP";
            }
            a.freeTimes -= pay ? 1 : 0;
            return null;
        }
        int discounts = (Integer) room.get("discountTimes");
        price = discounts > 0 ? (Integer) room.get("discountPrice") : price;
        if (a == null || a.coins < price) {
            return "BALANCE_NOT_ENOUGH";
        }
        if (pay) {
            credit(a, "coin", -price, "抓娃娃：" + room.get("roomName"));
            a.discounts.put(roomId, Math.max(0, discounts - 1));
        }
        return null;
    }

    /** A grab of the player of token in roomId: a win is a new prize, whose id it answers; a loss a miss (null). */
    synchronized String played(String token, String roomId, boolean won) {
        Account a = sessions.get(token);
        if (a != null && won) {
            return String.valueOf(prize(a, room(roomId)).id);
        } else if (a != null) {
            miss(a, room(roomId));
        }
        return null;
    }

    /** The name and avatar of the player of token, null when nobody has that session. */
    synchronized String[] profile(String token) {
        Account a = sessions.get(token);
        return a == null ? null : new String[]{a.name, head(a)};
    }

    // ---- dispatch ----

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        Integer status = httpErrors.remove(path);
        if (status != null) {
            return new MockResponse().setResponseCode(status);
        }
        if (path.startsWith("img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(PNG));
        }
        Object[] failure = failures.remove(path);
        if (failure != null) {
            return envelope((Integer) failure[0], (String) failure[1], null);
        }
        Account a = sessions.get(request.getHeader("userToken"));
        if (a == null && !OPEN.contains(path)) {
            return envelope(-2, "请先登录", null);
        }
        try {
            Object data = answer(path, "POST".equals(request.getMethod()), params(request), a);
            return data == null ? new MockResponse().setResponseCode(404) : envelope(0, "success", data);
        } catch (IllegalStateException e) {
            return envelope(1, e.getMessage(), null);
        }
    }

    private Object answer(String path, boolean post, Map<String, String> p, Account a) {
        switch (path) {
            // login and user
            case "sendLoginSmsCode": {
                String phone = p.get("userPhone");
                check(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号");
                smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
                return m();
            }
            case "login": {
                String phone = p.get("userPhone");
                String code = smsCodes.get(phone);
                check(code != null && code.equals(p.get("smsCode")), "验证码错误");
                smsCodes.remove(phone);
                return signIn(phone, null);
            }
            case "thirdLogin":
                check(!empty(p.get("openid")), "授权失败");
                return signIn("openid:" + p.get("openid"), p.get("name"));
            case "quit":
                sessions.values().removeIf(x -> x == a);
                return m("msg", "已退出登录");
            case "user/getUserInfo":
                return m("iconurl", head(a), "name", a.name, "userNo", a.userId, "pieceNum", a.pieces, "iceNum", a.ice, "gameCoin", a.coins);
            case "vip":
                return a.vip;
            case "msg/unReadNum":
                return m("num", a.unread);
            case "pull/msg": {
                List<Object> data = new ArrayList<>();
                a.inbox.forEach(s -> data.add(m("content", s)));
                a.inbox.clear();
                return m("data", data);
            }
            case "start": {
                List<Object> ads = new ArrayList<>();
                if ("1".equals(p.get("enable"))) {
                    ads.add(m("img", img("ad1"), "effectiveTime", time(now() - DAY), "invalidTime", time(now() + DAY)));
                    ads.add(m("img", img("ad2"), "effectiveTime", time(now() - 2 * DAY), "invalidTime", time(now() - DAY)));
                }
                return ads;
            }
            case "appMdts":
                uploads.add(p.get("data"));
                return m("msg", "ok");

            // home and rooms
            case "index": {
                String label = p.get("labelId");
                List<Object> labels = new ArrayList<>(), rooms = new ArrayList<>();
                for (String[] l : LABELS) {
                    labels.add(m("id", l[0], "labelName", l[1]));
                }
                for (String[] r : ROOMS) {
                    if (empty(label) || "0".equals(label) || label.equals(r[2])) {
                        rooms.add(room(a, r));
                    }
                }
                Map<String, Object> alert = m("isFirst", a.rewardDue ? 1 : 0, "dayCoins", DAY_COINS, "weekLoginDays", Math.min(a.loginDays, 7), "loginDays", a.loginDays);
                if (a.rewardDue) {
                    a.rewardDue = false;
                    credit(a, "coin", DAY_COINS, "每日登录奖励");
                }
                return m("gameCoin", a.coins, "banners", list(m("img", img("banner1"), "url", "http://h5.example/banner1")), "labelList", labels, "roomList", rooms, "alert", alert, "newAlert", take(newAlerts));
            }
            case "gameRoom":
                return room(a, room(p.get("gameRoomId")));
            case "practice/enterRoom": {
                Map<String, Object> room = room(a, room(String.valueOf(p.get("practiceNo")).replace("No.", "")));
                room.put("roomPrice", 0);
                room.put("userFreeTimes", a.freeTimes);
                return m("room", room);
            }
            case "any/index":
                return m("nextTime", (HOUR - now() % HOUR) / 1000);
            case "any/enterRoom": {
                Map<String, Object> room = room(a, ROOMS[0]);
                return m("room", room, "anyDesc", "任意门：本局半价", "discountPrice", room.get("discountPrice"), "discountRate", "5", "discountTimes", 1, "isAnywayGate", 1);
            }
            case "game/enterRoom":
            case "game/leaveRoom": {
                Set<Account> in = audience(p.get("roomId"));
                if (path.endsWith("enterRoom")) {
                    in.add(a);
                } else {
                    in.remove(a);
                }
                return in.size();
            }
            case "game/getUserList": {
                List<Object> users = new ArrayList<>();
                Set<Account> in = audience(p.get("roomId"));
                in.forEach(x -> users.add(m("headPic", head(x))));
                return m("userList", users, "total", in.size());
            }
            case "gameOrder/roomSuccess": {
                List<Object> records = new ArrayList<>();
                for (Account x : accounts.values()) {
                    x.prizes.stream().filter(pr -> pr.room[0].equals(p.get("roomId"))).forEach(pr -> records.add(m("nickname", x.name, "headPic", head(x),
                            "createTimeStr", time(pr.time), "videoUrl", video(pr))));
                }
                return records;
            }
            case "share/getImgInfo": {
                Prize last = null;
                for (Prize pr : a.prizes) {
                    last = pr.room[0].equals(p.get("roomId")) ? pr : last;
                }
                check(last != null, "还没有抓中记录");
                return m("userName", a.name, "userImg", head(a), "productName", last.room[4], "productImg", img("prize" + last.room[0]),
                        "shareContent", "我在" + last.room[1] + "抓中了" + last.room[4], "catchContent", "第" + a.games + "次抓取");
            }
            case "product/info": {
                String[] r = room(String.valueOf(num(p, "productId", 0) - 100));
                return m("productId", 100 + Integer.parseInt(r[0]), "productName", r[4], "productImg", img("prize" + r[0]));
            }
            case "activity":
                return a.recharged ? list() : list(m("id", "1", "title", "首充双倍", "img", img("act1"), "url", activityUrl, "btnText", "去充值"));

            // chests
            case "box/index": {
                Box counting = tick(a);
                int type = counting != null ? counting.type : a.boxes.isEmpty() ? 0 : a.boxes.get(0).type;
                return m("usable", a.boxes.size(), "total", BOX_SLOTS, "indexStatus", counting != null ? 1 : 0,
                        "tips", a.boxes.isEmpty() ? "" : "解锁宝箱可获得游戏币和碎片", "boxType", type);
            }
            case "box/toggle": {
                tick(a);
                List<Object> boxes = new ArrayList<>();
                a.boxes.forEach(b -> boxes.add(box(b)));
                return boxes;
            }
            case "box/detail":
                tick(a);
                return box(box(a, p.get("id")));
            case "box/unlockBox": {
                Box b = box(a, p.get("id"));
                check(tick(a) == null, "已有宝箱正在解锁");
                check(b.status == 0, "宝箱已解锁");
                b.status = 1;
                b.unlockAt = now() + b.type * HOUR;
                return "开始解锁";
            }
            case "box/directOpen": {
                Box b = box(a, p.get("id"));
                tick(a);
                check(b.status == 2, "宝箱还未解锁");
                return open(a, b);
            }
            case "box/getUnlockFee": {
                Box b = box(a, p.get("id"));
                return m("title", "立即开启" + BOX_NAMES[b.type], "amount", String.valueOf(6 * b.type), "orderName", BOX_NAMES[b.type]);
            }
            case "box/boxPrePay": {
                Box b = box(a, p.get("boxId"));
                return order(a, p.get("payType"), "box" + b.id, BOX_NAMES[b.type], 6 * b.type, () -> open(a, b));
            }
            case "box/getDetailAfterPay":
                return paidOrder(a, "box" + p.get("id"));
            case "box/delRedisBox":
                orders.values().removeIf(o -> o.account == a && !o.paid && o.item.equals("box" + p.get("boxId")));
                return "已取消";
            case "box/dailyBox":
                check(!a.dailyTaken, "今日宝箱已领取");
                return "每日宝箱";
            case "box/pleasureToGet": {
                if (a.dailyTaken) {
                    return m();
                }
                a.dailyTaken = true;
                Box b = new Box();
                b.type = 1;
                return open(a, b);
            }

            // recharge
            case "recharge/gradient": {
                List<Object> cards = new ArrayList<>(), tiers = new ArrayList<>(), packages = new ArrayList<>();
                for (int[] g : GRADIENTS) {
                    (g[1] == 3 ? tiers : cards).add(m("gradientId", g[0], "rechargeType", g[1], "activityId", 0, "firstFlag", a.recharged ? 0 : 1,
                            "amount", g[3], "giveAmount", bonus(a, g), "newPrice", "" + g[2], "price", "" + g[2], "cionImg", img("coin"),
                            "labelImg", g[4] > 0 ? img("hot") : "", "cionText", g[3] + "币", "remark", "送" + bonus(a, g) + "币", "desc", g[2] + "元", "showImg", ""));
                }
                for (int[] k : PACKAGES) {
                    if (!a.bought.contains(k[0])) {
                        List<Object> items = list(m("url", img("coin"), "name", k[4] + "游戏币", "status", 1));
                        if (k[2] > 0) {
                            items.add(m("url", img("box" + k[2]), "name", BOX_NAMES[k[2]], "status", 1));
                        }
                        packages.add(m("rechagePackageId", k[0], "activityId", k[1], "treasureBox", k[2], "name", k[3] + "元礼包", "price", k[3],
                                "surplusTime", toMidnight() * 1000, "packageList", items));
                    }
                }
                return m("isDiscount", false, "discount", "", "isFirst", a.recharged ? "0" : "1", "surplusTime", offerTime, "gameCoin", a.coins,
                        "cardList", cards, "gradientList", tiers, "rechagePackageList", packages);
            }
            case "recharge/coupon": {
                int price = find(GRADIENTS, p.get("gradientId"))[2];
                List<Object> coupons = new ArrayList<>();
                int usable = 0;
                for (int[] c : COUPONS) {
                    boolean ok = price >= c[2] && !a.usedCoupons.contains(c[0]);
                    usable += ok ? 1 : 0;
                    coupons.add(m("couponId", "" + c[0], "status", ok ? "1" : "0", "amount", c[1], "minStartAmount", "" + c[2],
                            "title", "满" + c[2] + "减" + c[1], "dueTime", time(now() + toMidnight() * 1000)));
                }
                return m("count", usable, "couponDetailList", coupons);
            }
            case "recharge/prePay": {
                if (p.containsKey("rechagePackageId")) {
                    int[] k = find(PACKAGES, p.get("rechagePackageId"));
                    check(!a.bought.contains(k[0]), "礼包已购买");
                    return order(a, p.get("payType"), "package" + k[0], k[3] + "元礼包", k[3], () -> {
                        a.bought.add(k[0]);
                        a.recharges.add(0, m("price", "" + k[3], "amount", k[4], "createTimeStr", time(now())));
                        return recharged(a, k[4], k[3] + "元礼包", k[2]);
                    });
                }
                int[] g = find(GRADIENTS, p.get("gradientId"));
                check(empty(p.get("rechargeType")) || p.get("rechargeType").equals("" + g[1]), "充值类型不符");
                int[] c = empty(p.get("couponId")) ? new int[3] : find(COUPONS, p.get("couponId"));
                check(g[2] >= c[2] && (c[0] == 0 || !a.usedCoupons.contains(c[0])), "优惠券不可用");
                int coins = g[3] + bonus(a, g);
                return order(a, p.get("payType"), "gradient" + g[0], coins + "游戏币", g[2] - c[1], () -> {
                    a.usedCoupons.add(c[0]);
                    a.recharges.add(0, m("price", "" + (g[2] - c[1]), "amount", coins, "createTimeStr", time(now())));
                    return recharged(a, coins, g[2] + "元充值", 0);
                });
            }
            case "recharge/getResultPay":
                return paidOrder(a, "package" + p.get("rechagePackageId"));
            case "recharge/list":
                return page(p, new ArrayList<>(a.recharges), "list");
            case "newIndex":
                return m("rechageAlert", a.recharged ? list() : list(m("id", "1", "content", "首次充值任意金额，游戏币翻倍", "redFont", "首充双倍",
                        "countDown", "" + toMidnight(), "status", 1, "buttonName", "去充值")), "rewardAlert", list());
            case "coin/gameRecordList": {
                String kind = empty(p.get("type")) ? "coin" : p.get("type");
                List<Object> rows = new ArrayList<>();
                a.ledger.stream().filter(r -> kind.equals(r.get("kind"))).forEach(rows::add);
                Map<String, Object> page = page(p, rows, "recordList");
                page.put("num", "ice".equals(kind) ? a.ice : "piece".equals(kind) ? a.pieces : a.coins);
                return page;
            }

            // prizes
            case "gameOrder/list": {
                if (num(p, "status", 1) == 0) { // 0: every game, caught or lost (game records)
                    List<Prize> played = new ArrayList<>(a.prizes);
                    played.addAll(a.missed);
                    played.sort((x, y) -> y.id - x.id);
                    List<Object> games = new ArrayList<>();
                    played.forEach(pr -> games.add(order(pr)));
                    Map<String, Object> page = page(p, games, "orderList");
                    page.putAll(m("gameAmount", a.games, "successAmount", a.prizes.size()));
                    return page;
                }
                List<Object> rows = new ArrayList<>();
                int status = num(p, "status", 1); // 9: the kept prizes that can be given
                a.prizes.stream().filter(pr -> status == 9 ? pr.status == 1 && !pr.given : pr.status == status).forEach(pr -> rows.add(order(pr)));
                Map<String, Object> page = page(p, rows, "orderList");
                page.putAll(m("gameAmount", a.games, "successAmount", a.prizes.size(), "feeAmount", SHIP_FEE));
                return page;
            }
            case "gameOrder/detail": {
                Prize pr = prize(a, p.get("gameOrderId"));
                Map<String, Object> detail = order(pr);
                detail.putAll(m("exchangeCoinAmount", value(pr), "expressFee", SHIP_FEE, "newExpressFee", "" + SHIP_FEE, "gameNo", "G" + pr.id,
                        "successTimeStr", time(pr.time), "timeStr", time(pr.time), "videoUrl", video(pr), "roomName", pr.room[1],
                        "exStr", "可兑换" + value(pr) + "游戏币", "expressNo", pr.status == 3 ? "SF" + (100000 + pr.id) : null));
                if (pr.status == 3) {
                    detail.putAll(m("expressCompay", "顺丰速运", "consigneeName", a.name, "consigneePhone", a.phone, "consigneeAddress", "上海市浦东新区张江路1号"));
                }
                return detail;
            }
            case "gameOrder/getFee":
                return m("shipFee", kept(a, p.get("orderIds")).size() >= FREE_SHIP ? 0 : SHIP_FEE);
            case "gameOrder/freeAdmission": {
                boolean free = kept(a, p.get("ids")).size() >= FREE_SHIP;
                return m("code", free ? 0 : 1, "fee", "" + SHIP_FEE, "desc", "满" + FREE_SHIP + "件包邮");
            }
            case "gameOrder/feePrePay": {
                List<Prize> chosen = kept(a, p.get("ids"));
                if (p.containsKey("payType")) {
                    return order(a, p.get("payType"), "mail" + p.get("ids"), "运费", SHIP_FEE, () -> ship(chosen));
                }
                check(chosen.size() >= FREE_SHIP, "不足" + FREE_SHIP + "件需支付运费");
                return ship(chosen);
            }
            case "gameOrder/delRedisFee":
                orders.values().removeIf(o -> o.account == a && !o.paid && o.item.equals("mail" + p.get("ids")));
                return m("msg", "已取消");
            case "gameOrder/exchange": {
                int coins = 0;
                for (Prize pr : kept(a, p.get("ids"))) {
                    pr.status = 2;
                    coins += value(pr);
                }
                credit(a, "coin", coins, "奖品兑换");
                return m("msg", "兑换成功，获得" + coins + "游戏币");
            }
            case "gameOrder/yuwa": {
                long total = 0, yesterday = 0;
                for (Prize pr : a.prizes) {
                    if (pr.status == 1) {
                        total += days(pr);
                        yesterday += days(pr) > 0 ? 1 : 0;
                    }
                }
                return m("totalMoney", "" + total, "yesterdayMoney", "" + yesterday);
            }

            // gifts
            case "given": {
                if (post) {
                    return give(a, kept(a, p.get("gameOrderIds")).get(0));
                }
                List<Object> sent = new ArrayList<>();
                gifts.values().stream().filter(g -> g.from == a).forEach(g -> sent.add(given(g)));
                return sent;
            }
            case "given/detail": {
                Gift g = gifts.get(p.get("givenId"));
                check(g != null && g.from == a, "赠送记录不存在");
                Map<String, Object> detail = given(g);
                detail.put("acceptUserName", g.to == null ? "" : g.to.name);
                detail.put("gameOrder", m("id", g.prize.id, "gameNo", "G" + g.prize.id, "productName", g.prize.room[4], "productImg", img("prize" + g.prize.room[0]),
                        "videoUrl", video(g.prize), "successTime", time(g.prize.time), "given", true, "notShowPracticeOrder", false));
                return detail;
            }
            case "given/hasAccept": {
                Gift g = gift(p);
                return g.statue == 1 && g.from != a;
            }
            case "given/accept": {
                Gift g = gift(p);
                check(g.from != a, "不能领取自己赠送的礼物");
                check(g.statue == 1, "礼物已被领取或已取消");
                g.statue = 2;
                g.to = a;
                g.prize.status = 4;
                Prize got = prize(a, g.prize.room);
                return list(m("name", got.room[4], "img", img("prize" + got.room[0])));
            }
            case "given/cancel": {
                Gift g = gift(p);
                check(g.statue == 1, "礼物已被领取或已取消");
                g.statue = 3;
                g.prize.given = false;
                return "已取消";
            }

            // invite and share
            case "user/getInvitationInfo": {
                Account x = empty(p.get("code")) ? a : null;
                for (Account y : accounts.values()) {
                    x = y.userId.equals(p.get("code")) || y.inviteCode.equals(p.get("code")) ? y : x;
                }
                check(x != null, "用户不存在");
                // With a code just redeemed (InviteActivity reloads with it): the caller's info and what the code gave.
                String benefit = x == a ? "每邀请一位好友得" + INVITE_COINS + "游戏币" : "兑换成功，获得" + INVITE_COINS + "游戏币";
                x = a;
                return m("inviteCode", x.inviteCode, "inviteCoinAmount", INVITE_COINS * x.invited, "invitedDesc", x.invitedBy == null ? "" : "已填写邀请码" + x.invitedBy,
                        "remark", "好友填写邀请码，双方各得" + INVITE_COINS + "游戏币", "inviteAmount", x.invited, "benefitDesc", benefit);
            }
            case "user/userInviteCode": {
                Account inviter = null;
                for (Account y : accounts.values()) {
                    inviter = y.inviteCode.equalsIgnoreCase(String.valueOf(p.get("inviteCode")).trim()) ? y : inviter;
                }
                check(inviter != null, "邀请码不存在");
                check(inviter != a, "不能填写自己的邀请码");
                check(a.invitedBy == null, "已填写过邀请码");
                a.invitedBy = inviter.inviteCode;
                inviter.invited++;
                credit(inviter, "coin", INVITE_COINS, "邀请好友");
                credit(a, "coin", INVITE_COINS, "填写邀请码");
                return m("msg", "填写成功，获得" + INVITE_COINS + "游戏币");
            }
            case "share/getInfo":
                return m("shareUrl", "http://h5.example/invite?code=" + a.inviteCode, "title", a.name + "邀请你来抓娃娃", "shareLogo", img("logo"),
                        "content2", "填写邀请码" + a.inviteCode + "，送" + INVITE_COINS + "游戏币");

            // discover: rankings, H5 games, combining
            case "reward/list":
                return list(m("rewardName", "抓中榜", "isWawa", 1, "productName", ROOMS[2][4], "remark", "抓中最多的玩家获得" + ROOMS[2][4], "rewardCode", "1", "rewardMoney", 0, "type", 1),
                        m("rewardName", "财富榜", "isWawa", 0, "productName", "", "remark", "游戏币最多的玩家获得500游戏币", "rewardCode", "2", "rewardMoney", 500, "type", 2));
            case "reward/getRewardByType":
            case "reward/getDayListAndWeekList": {
                boolean catches = "1".equals(p.get("type"));
                List<Account> ranked = new ArrayList<>(accounts.values());
                ranked.sort((x, y) -> catches ? y.prizes.size() - x.prizes.size() : y.coins - x.coins);
                List<Object> rows = new ArrayList<>();
                Map<String, Object> me = null;
                for (Account x : ranked) {
                    Map<String, Object> row = m("rowno", rows.size() + 1, "userName", x.name, "userImg", head(x), "countNum", catches ? x.prizes.size() + "个" : x.coins + "币");
                    me = x == a ? new LinkedHashMap<>(row) : me;
                    row.putAll(m("img", rows.isEmpty() ? img("cup") : "", "name", rows.isEmpty() ? "冠军" : ""));
                    rows.add(row);
                }
                return m("fyList", rows, "isMe", me);
            }
            case "h5Games": {
                List<Object> games = new ArrayList<>();
                for (String[] g : GAMES) {
                    games.add(m("id", g[0], "type", g[1], "name", g[2], "photo", img("game" + g[0]), "url", "http://game.example/h5/game?id=" + g[0]));
                }
                return games;
            }
            case "h5GameModes": {
                List<Object> modes = new ArrayList<>();
                for (String[] md : MODES) {
                    if (md[1].equals(p.get("gameId"))) {
                        modes.add(m("id", md[0], "gameId", md[1], "name", md[2], "type", md[3], "url", "http://game.example/h5/game?id=" + md[1] + "&mode=" + md[0], "moneyStr", md[4] + "游戏币/局"));
                    }
                }
                return modes;
            }
            case "h5GameRank": {
                String key = p.get("gameId") + "/" + p.get("gameMode");
                List<Account> ranked = new ArrayList<>();
                accounts.values().stream().filter(x -> x.scores.containsKey(key)).forEach(ranked::add);
                ranked.sort((x, y) -> y.scores.get(key) - x.scores.get(key));
                List<Object> rows = new ArrayList<>();
                for (Account x : ranked) {
                    rows.add(m("rank", rows.size() + 1, "name", x.name, "head", head(x), "score", "" + x.scores.get(key),
                            "h5GameReward", rows.isEmpty() ? m("info", m("img", img("cup"), "name", "冠军奖杯")) : null));
                }
                return m("ranks", rows, "self", m("rank", ranked.indexOf(a) + 1, "name", a.name, "head", head(a), "score", "" + a.scores.getOrDefault(key, 0)));
            }
            case "prod/list": {
                List<Object> targets = new ArrayList<>();
                for (String[] r : ROOMS) {
                    targets.add(m("combineId", r[0], "productName", r[4], "productImg", img("prize" + r[0])));
                }
                return targets;
            }
            case "prod/toCombine": {
                String[] r = room(p.get("prodId"));
                List<Object> own = new ArrayList<>();
                a.prizes.stream().filter(pr -> pr.status == 1 && !pr.given).forEach(pr -> own.add(m("orderId", pr.id, "productName", pr.room[4],
                        "productImg", img("prize" + pr.room[0]), "gainTime", time(pr.time), "productProperty", properties())));
                return m("user_piece_num", a.pieces, "user_prods", own, "combine_prod", m("productName", r[4], "productImg", img("prize" + r[0])));
            }
            case "prod/doCombine": {
                String[] r = room(p.get("prodId"));
                if (p.containsKey("orderIds")) {
                    List<Prize> used = kept(a, p.get("orderIds"));
                    check(used.size() >= 2, "至少选择两件奖品");
                    used.forEach(pr -> pr.status = 5);
                } else {
                    check(a.pieces >= PIECES_PER_PRIZE, "碎片不足" + PIECES_PER_PRIZE + "个");
                    a.pieces -= PIECES_PER_PRIZE;
                }
                Prize made = prize(a, r);
                return m("gameOrderId", made.id, "productName", r[4], "productImg", img("prize" + r[0]));
            }
            default:
                return null;
        }
    }

    // ---- state ----

    private Account me() {
        check(current != null, "nobody logged in");
        return current;
    }

    private Map<String, Object> signIn(String phone, String name) {
        Account a = accounts.computeIfAbsent(phone, k -> {
            Account n = new Account();
            n.phone = k;
            n.userId = String.valueOf(10001 + accounts.size());
            n.name = name != null ? name : "玩家" + k.substring(Math.max(0, k.length() - 4));
            n.inviteCode = "IV" + n.userId;
            box(n, 1);
            box(n, 2);
            prize(n, ROOMS[0]);
            prize(n, ROOMS[1]);
            return n;
        });
        long day = now() / DAY;
        if (day != a.lastLoginDay) {
            a.lastLoginDay = day;
            a.loginDays++;
            a.rewardDue = true;
            a.dailyTaken = false;
            a.freeTimes = FREE_TIMES;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, a);
        current = a;
        return m("userId", a.userId, "userToken", token, "name", a.name, "iconurl", head(a), "identifier", "im" + a.userId, "imUserSign", "sig" + a.userId);
    }

    private void credit(Account a, String kind, int amount, String desc) {
        if ("coin".equals(kind)) {
            check(a.coins + amount >= 0, "游戏币不足");
            a.coins += amount;
        } else if ("piece".equals(kind)) {
            a.pieces += amount;
        } else {
            a.ice += amount;
        }
        a.ledger.add(0, m("kind", kind, "type", amount < 0 ? 1 : 2, "coinAmount", Math.abs(amount), "recordDesc", desc, "createTimeStr", time(now())));
    }

    private Box box(Account a, int type) {
        check(type >= 1 && type <= 4, "宝箱类型 1..4");
        check(a.boxes.size() < BOX_SLOTS, "宝箱已满");
        Box b = new Box();
        b.id = ++nextId;
        b.type = type;
        a.boxes.add(b);
        return b;
    }

    private Box box(Account a, String id) {
        for (Box b : a.boxes) {
            if (String.valueOf(b.id).equals(id)) {
                return b;
            }
        }
        throw new IllegalStateException("宝箱不存在");
    }

    /** Unlocks the chests whose time is up; answers the one still unlocking, if any. */
    private Box tick(Account a) {
        Box counting = null;
        for (Box b : a.boxes) {
            if (b.status == 1 && now() >= b.unlockAt) {
                b.status = 2;
            }
            counting = b.status == 1 ? b : counting;
        }
        return counting;
    }

    private Map<String, Object> open(Account a, Box b) {
        a.boxes.remove(b);
        credit(a, "coin", 20 * b.type, BOX_NAMES[b.type]);
        credit(a, "piece", b.type, BOX_NAMES[b.type]);
        return m("userId", Integer.parseInt(a.userId), "boxId", b.id, "details", list(m("name", 20 * b.type + "游戏币", "type", 1, "imgSrc", img("coin")),
                m("name", b.type + "个碎片", "type", 2, "imgSrc", img("piece"))));
    }

    private Prize prize(Account a, String[] room) {
        Prize pr = new Prize();
        pr.id = ++nextId;
        pr.room = room;
        pr.time = now();
        a.prizes.add(pr);
        a.games++;
        return pr;
    }

    private void miss(Account a, String[] room) {
        Prize pr = new Prize();
        pr.id = ++nextId;
        pr.status = 0;
        pr.room = room;
        pr.time = now();
        a.missed.add(pr);
        a.games++;
    }

    private Prize prize(Account a, String id) {
        for (Prize pr : a.prizes) {
            if (String.valueOf(pr.id).equals(id)) {
                return pr;
            }
        }
        throw new IllegalStateException("奖品不存在");
    }

    /** The prizes of a comma-joined id list, each kept and not promised as a gift. */
    private List<Prize> kept(Account a, String ids) {
        check(!empty(ids), "请选择奖品");
        List<Prize> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            Prize pr = prize(a, id.trim());
            check(pr.status == 1 && !pr.given, pr.room[4] + "不可操作");
            found.add(pr);
        }
        return found;
    }

    private Map<String, Object> ship(List<Prize> prizes) {
        prizes.forEach(pr -> pr.status = 3);
        return m("msg", "申请成功，" + prizes.size() + "件奖品将尽快发货");
    }

    private Map<String, Object> give(Account a, Prize pr) {
        Gift g = new Gift();
        g.id = String.valueOf(++nextId);
        g.code = String.format("%06d", random.nextInt(1_000_000));
        g.from = a;
        g.prize = pr;
        g.time = now();
        pr.given = true;
        gifts.put(g.id, g);
        return given(g);
    }

    private Gift gift(Map<String, String> p) {
        Gift g = gifts.get(p.get("givenId"));
        check(g != null && g.code.equals(p.get("givenCode")), "礼物不存在");
        return g;
    }

    private Map<String, Object> given(Gift g) {
        String img = img("prize" + g.prize.room[0]);
        return m("id", g.id, "createTime", time(g.time), "givenStatue", g.statue, "givenCode", g.code, "userId", Integer.parseInt(g.from.userId),
                "acceptUserId", g.to == null ? 0 : Integer.parseInt(g.to.userId), "gameOrderId", g.prize.id, "itemId", "" + g.prize.id,
                "name", g.prize.room[4], "img", img, "givenImg", img, "productProperty", properties(),
                "givenUrl", "http://link.example/accept?givenId=" + g.id + "&givenCode=" + g.code + "&sendUserName=" + URLEncoder.encode(g.from.name, StandardCharsets.UTF_8),
                "givenTitle", g.from.name + "送你一个" + g.prize.room[4], "givenInfo", "点击领取，包邮到家");
    }

    private Map<String, Object> order(Account a, String payType, String item, String subject, double price, Supplier<Object> onPaid) {
        check("1".equals(payType) || "2".equals(payType), "请选择支付方式");
        Order o = new Order();
        o.id = "P" + (++nextId);
        o.account = a;
        o.item = item;
        o.subject = subject;
        o.price = price;
        o.onPaid = onPaid;
        orders.put(o.id, o);
        if (paid) {
            settle(o);
        }
        String info = "out_trade_no=" + o.id + "&subject=" + subject + "&total_amount=" + price;
        return "1".equals(payType)
                ? m("payType", 1, "wechatPay", m("appId", "wx-standin", "partnerId", "standin", "prepayId", o.id, "nonceStr", item,
                "timeStamp", "" + now() / 1000, "paySign", Integer.toHexString(info.hashCode())))
                : m("payType", 2, "aliPay", m("info", info));
    }

    private void settle(Order o) {
        if (!o.paid) {
            o.paid = true;
            o.result = o.onPaid.get();
        }
    }

    /** What the last order for item gave once paid. */
    private Object paidOrder(Account a, String item) {
        Order last = null;
        for (Order o : orders.values()) {
            last = o.account == a && o.item.equals(item) ? o : last;
        }
        check(last != null, "订单不存在");
        check(last.paid, "订单未支付");
        return last.result;
    }

    private Object recharged(Account a, int coins, String desc, int boxType) {
        a.recharged = true;
        credit(a, "coin", coins, desc);
        if (boxType == 0) {
            return m();
        }
        Box b = new Box();
        b.type = boxType;
        return open(a, b);
    }

    private Set<Account> audience(String roomId) {
        return audience.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
    }

    // ---- shapes ----

    /** Room r as account a sees it (a may be null: no discount). */
    private Map<String, Object> room(Account a, String[] r) {
        String stream = gameHost + "/live/room" + r[0];
        int price = practiceRooms.contains(r[0]) ? 0 : Integer.parseInt(r[3]);
        int discounts = a == null ? 0 : a.discounts.getOrDefault(r[0], 0);
        return m("roomId", r[0], "roomName", r[1], "roomImg", img("room" + r[0]), "roomNo", "No." + r[0], "roomStatus", "1", "roomPrice", price,
                "productId", 100 + Integer.parseInt(r[0]), "imGroupId", "room" + r[0], "targetIp", gameHost, "targetPort", gamePort, "intervalTime", 100,
                "userFreeTimes", 0, "dropIceNum", 1, "firstViewUrl", "http://" + stream + "_front.flv", "secondViewUrl", "http://" + stream + "_side.flv",
                "firstRtmpViewUrl", "rtmp://" + stream + "_front", "secondRtmpViewUrl", "rtmp://" + stream + "_side",
                "isAnywayGate", discounts > 0 ? 1 : 0, "anyDesc", discounts > 0 ? "任意门：本局半价" : "", "discountPrice", price / 2, "discountRate", "5",
                "discountTimes", discounts);
    }

    private static String[] room(String id) {
        for (String[] r : ROOMS) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        throw new IllegalStateException("房间不存在");
    }

    private Map<String, Object> box(Box b) {
        long left = b.status == 1 ? (b.unlockAt - now()) / 1000 : b.status == 0 ? b.type * HOUR / 1000 : 0;
        return m("id", b.id, "coinMax", 30 * b.type, "coinMin", 10 * b.type, "pieceMax", 2 * b.type, "pieceMin", b.type, "countdownTimes", left,
                "boxType", b.type, "countdownMoney", 6.0 * b.type, "countdownTimeDesc", b.type + "小时", "countdownMoneyDesc", "¥" + 6 * b.type,
                "desc", BOX_NAMES[b.type], "status", b.status);
    }

    private Map<String, Object> order(Prize pr) {
        return m("gameOrderId", pr.id, "status", pr.status, "productImg", img("prize" + pr.room[0]), "productName", pr.room[4],
                "productProperty", properties(), "newTimeStr", time(pr.time), "statusStr", PRIZE_STATUS[pr.status],
                "yuWaBaoStr", "已收益<font color='#ff6600'>" + days(pr) + "</font>游戏币", "duiHuanStr", "可兑换" + value(pr) + "游戏币",
                "pass", days(pr), "total", KEEP_DAYS, "given", pr.given);
    }

    private static int value(Prize pr) {
        return 5 * Integer.parseInt(pr.room[3]);
    }

    private long days(Prize pr) {
        return (now() - pr.time) / DAY;
    }

    private int bonus(Account a, int[] g) {
        return a.recharged ? g[4] : g[3];
    }

    private String video(Prize pr) {
        return "http://" + gameHost + "/record/" + pr.id + ".mp4";
    }

    private static List<Object> properties() {
        return list("20cm", "短毛绒", "PP棉");
    }

    private static String img(String name) {
        return images + name + ".png";
    }

    private static String head(Account a) {
        return img("head" + a.userId);
    }

    private long now() {
        return System.currentTimeMillis() + skew;
    }

    private long toMidnight() {
        return (DAY - now() % DAY) / 1000;
    }

    private String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static int[] find(int[][] table, String id) {
        for (int[] row : table) {
            if (String.valueOf(row[0]).equals(id)) {
                return row;
            }
        }
        throw new IllegalStateException("不存在：" + id);
    }

    private static Map<String, Object> page(Map<String, String> p, List<Object> all, String key) {
        int size = Math.max(1, num(p, "pageSize", 10)), page = Math.max(1, num(p, "pageNum", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return m("pageNum", page, "pages", (all.size() + size - 1) / size, key, all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- plumbing ----

    /** Query, form and top-level JSON fields of the request; a JSON array is comma-joined. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        String body = request.getBody().readUtf8();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                List<String> parts = new ArrayList<>();
                (e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : Arrays.asList(e.getValue())).forEach(v -> parts.add(v.getAsString()));
                p.put(e.getKey(), String.join(",", parts));
            }
        } else if (!body.isEmpty()) {
            url = url.newBuilder().encodedQuery(body).build();
        }
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        return p;
    }

    private static MockResponse envelope(int code, String msg, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(m("code", code, "msg", msg, "data", data)));
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The items, once: the list is emptied. */
    private static List<Object> take(List<Object> items) {
        List<Object> out = list(items.toArray());
        items.clear();
        return out;
    }

    private static int num(Map<String, String> p, String key, int otherwise) {
        return empty(p.get(key)) ? otherwise : Integer.parseInt(p.get(key).trim());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new IllegalStateException(msg);
        }
    }
}
