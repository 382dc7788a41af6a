/*
 * Shared setup for the room tests: a login into the app and IM, and a game server connected to the
 * backend with room 1's prize placed. Tests enter a room through enter, which keeps the room id
 * and its controller. The teardown uses both to wait until the backend counts the user in that
 * room, destroy the screen, and wait until the count is back to zero, then closes IM and the game
 * server. Helpers read room views, wait for dialogs inside the room's top page, start a turn, and
 * send IM messages as another user.
 */
package com.peltavan.pcg.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.im.ImSessionHelper;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.server.GameServer;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.adapter.HomeListAdapter;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * A logged-in user (also in IM) with 110 coins once the home tab gave the day's login reward, and
 * the game-server stand-in playing in the backend's world; room "1" costs 20 coins and holds its
 * prize on (0, 0) unless a test moves it. Rooms are entered by a tap in the home tab.
 */
public abstract class RoomTestBase {
    /**
     * Connected to the backend in each setup and closed in teardown; tests use it to drop
     * connections.
     */
    protected GameServer game;
    protected UserInfo user;
    /**
     * The last room entered; only it is destroyed by the teardown, so each test enters one room.
     */
    protected ActivityController<CraneGameActivity> room;
    /**
     * Id of that room, for the audience waits.
     */
    private String entered;

    @Before
    public void enterApp() throws Exception {
        user = Screens.login("13900000009");
        // The user also joins IM, with the identifier and signature the app login returned.
        ImSessionHelper.login(user.getIdentifier(), user.getImUserSign(), null);
        game = new GameServer(BackendServer.backend());
        // Places room 1's prize at (0, 0) before any test runs.
        game.setPrize("1", 0, 0);
    }

    /**
     * The room tells the backend it entered and left: both are waited for, so that no request of a
     * test reaches the backend once the next test has reset it (an unknown session logs the app out).
     */
    @After
    public void leaveApp() {
        if (room != null) {
            // The enter must be counted before the screen is destroyed, so the leave cannot
            // overtake it.
            Waits.until(() -> audience(entered) == 1);
            room.pause().stop().destroy();
            Waits.until(() -> audience(entered) == 0);
        }
        Screens.stopBoundServices();
        // Restores the player's network in case a test left it down.
        TXLivePlayer.setNetworkDown(false);
        ImSessionHelper.logout(null);
        Waits.until(() -> true);
        game.close();
    }

    private static int audience(String roomId) {
        // Blocks on the app's own API client, so the call goes with the logged-in session; it
        // answers the room's audience total.
        return RetrofitHelper.getHttpApis().getUserList(roomId).blockingFirst().getData().getTotal();
    }

    protected static HomeBean.RoomListBean roomData(String roomId) {
        // Same blocking read for the room's bean as the backend returns it, for tests that enter
        // by bean.
        return RetrofitHelper.getHttpApis().getGameRoom(roomId).blockingFirst().getData();
    }

    /** Opens the room as a room tap does. */
    protected CraneGameActivity enter(HomeBean.RoomListBean bean) {
        return enter(new Intent(RuntimeEnvironment.getApplication(), CraneGameActivity.class)
                .putExtra("roomData", bean).putExtra("isExerciseRoom", false));
    }

    /** Starts the room screen of intent and waits until its game socket is connected. */
    private CraneGameActivity enter(Intent intent) {
        // The room id is read from the roomData extra the tap put in, before the screen starts.
        entered = intent.<HomeBean.RoomListBean>getParcelableExtra("roomData").getRoomId();
        room = Screens.start(CraneGameActivity.class, intent);
        CraneGameActivity activity = room.get();
        Waits.until(() -> !LoadingUtils.isShowing());
        return activity;
    }

    /** Opens the main screen, taps the room in the home tab's first page (every room) and enters the room it opens. */
    protected CraneGameActivity enter(String roomId) {
        ActivityController<MainActivity> main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        // A one-element array carries the row out of the lambda, which cannot assign a local
        // variable.
        View[] row = new View[1];
        // Polls until the first page exists, is laid out and holds a row for the room.
        Waits.until(() -> (row[0] = row(pager, roomId)) != null);
        row[0].performClick();
        // a practice room is entered once the backend answered for it
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Screens.nextIntent();
        // The main screen is destroyed right after the tap, since the teardown only closes the
        // room.
        main.pause().stop().destroy();
        return enter(intent);
    }

    protected static String text(CraneGameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(CraneGameActivity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** The room's dialog of that tag, once it shows. */
    protected static DialogFragment dialog(CraneGameActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        Waits.until(() -> {
            // Room dialogs live in the child manager of the fragment in fl_top_page, not in the
            // activity's own manager; a dialog counts once its window is showing.
            found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_top_page)
                    .getChildFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    /** Taps a view of the dialog of that tag. */
    protected static void tap(CraneGameActivity activity, String tag, int id) {
        dialog(activity, tag).getDialog().findViewById(id).performClick();
        Waits.until(() -> true);
    }

    protected static String dialogTexts(CraneGameActivity activity, String tag) {
        return Screens.texts(dialog(activity, tag).getDialog().getWindow().getDecorView());
    }

    /** The row of roomId in the home tab's first page, once it is laid out. */
    private static View row(ViewPager pager, String roomId) {
        // Page 0 is the page of every room; null until the adapter and the page's view exist,
        // which the caller polls on.
        View page = pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        if (page == null) {
            return null;
        }
        RecyclerView rooms = page.findViewById(R.id.rv_room);
        List<HomeBean.RoomListBean> listed = ((HomeListAdapter) rooms.getAdapter()).getData();
        for (int i = 0; i < listed.size(); i++) {
            if (listed.get(i).getRoomId().equals(roomId)) {
                // The row view is null while that position is not laid out, so the caller keeps
                // polling.
                return rooms.getLayoutManager().findViewByPosition(i);
            }
        }
        return null;
    }

    /** Starts a turn with 开始游戏 and waits for the controls. */
    protected static void play(CraneGameActivity activity) {
        Waits.until(() -> "开始游戏".equals(text(activity, R.id.tv_play)));
        // The label is checked first so the tap on the button layout can start a turn.
        activity.findViewById(R.id.ll_play_btn).performClick();
        // The play controls showing marks the turn as started.
        Waits.until(() -> shown(activity, R.id.rl_play));
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis, running delayed work due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Another user's phone sends this IM message (type, text) to the room's group. */
    protected void fromOther(UserInfo other, String group, int type, String msg) {
        // IM holds one login at a time, so the helper switches to the other user, joins the group
        // and sends, then switches back.
        TIMManager.getInstance().login(other.getIdentifier(), other.getImUserSign(), null);
        TIMGroupManager.getInstance().applyJoinGroup(group, "", null);
        TIMCustomElem elem = new TIMCustomElem();
        // The payload is JSON built by hand from the type number and text, plus the sender's name
        // and picture.
        elem.setData(("{\"type\":" + type + ",\"msg\":\"" + msg + "\",\"nickname\":\"" + other.getName()
                + "\",\"headPic\":\"" + other.getIconurl() + "\"}").getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(message, null);
        TIMManager.getInstance().login(user.getIdentifier(), user.getImUserSign(), null);
        // Rejoining restores the group membership of the test's user after the switch.
        TIMGroupManager.getInstance().applyJoinGroup(group, "", null);
    }
}
