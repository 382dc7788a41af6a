package com.peltavan.pcg.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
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
import com.peltavan.pcg.ui.home.bean.HomeBean;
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

/**
 * A logged-in user (also in IM) with 100 coins on the game-server stand-in, whose room "1" costs 20
 * coins and holds its prize on (0, 0) unless a test adds it again; rooms are entered as a room tap
 * opens them.
 */
public abstract class RoomTestBase {
    protected GameServer game;
    protected UserInfo user;
    protected ActivityController<CraneGameActivity> room;
    private String entered;

    @Before
    public void enterApp() throws Exception {
        user = Screens.login("13900000009");
        ImSessionHelper.login(user.getIdentifier(), user.getImUserSign(), null);
        game = new GameServer();
        game.addRoom("1", 20, 0, 0);
        game.setCoins(user.getUserToken(), 100);
        BackendServer.backend().setGameServer("127.0.0.1", game.getPort());
    }

    /**
     * The room tells the backend it entered and left: both are waited for, so that no request of a
     * test reaches the backend once the next test has reset it (an unknown session logs the app out).
     */
    @After
    public void leaveApp() {
        if (room != null) {
            Waits.until(() -> audience(entered) == 1);
            room.pause().stop().destroy();
            Waits.until(() -> audience(entered) == 0);
        }
        Screens.stopBoundServices();
        TXLivePlayer.setNetworkDown(false);
        ImSessionHelper.logout(null);
        Waits.until(() -> true);
        game.close();
    }

    private static int audience(String roomId) {
        return RetrofitHelper.getHttpApis().getUserList(roomId).blockingFirst().getData().getTotal();
    }

    protected static HomeBean.RoomListBean roomData(String roomId) {
        return RetrofitHelper.getHttpApis().getGameRoom(roomId).blockingFirst().getData();
    }

    /** Opens the room as a room tap does and waits until its game socket is connected. */
    protected CraneGameActivity enter(HomeBean.RoomListBean bean, boolean exercise) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CraneGameActivity.class)
                .putExtra("roomData", bean).putExtra("isExerciseRoom", exercise);
        entered = bean.getRoomId();
        room = Screens.start(CraneGameActivity.class, intent);
        CraneGameActivity activity = room.get();
        Waits.until(() -> !LoadingUtils.isShowing());
        return activity;
    }

    protected CraneGameActivity enter(String roomId) {
        return enter(roomData(roomId), false);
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

    /** Starts a turn with 开始游戏 and waits for the controls. */
    protected static void play(CraneGameActivity activity) {
        Waits.until(() -> "开始游戏".equals(text(activity, R.id.tv_play)));
        activity.findViewById(R.id.ll_play_btn).performClick();
        Waits.until(() -> shown(activity, R.id.rl_play));
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Another user's phone sends this IM message (type, text) to the room's group. */
    protected void fromOther(UserInfo other, String group, int type, String msg) {
        TIMManager.getInstance().login(other.getIdentifier(), other.getImUserSign(), null);
        TIMGroupManager.getInstance().applyJoinGroup(group, "", null);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(("{\"type\":" + type + ",\"msg\":\"" + msg + "\",\"nickname\":\"" + other.getName()
                + "\",\"headPic\":\"" + other.getIconurl() + "\"}").getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(message, null);
        TIMManager.getInstance().login(user.getIdentifier(), user.getImUserSign(), null);
        TIMGroupManager.getInstance().applyJoinGroup(group, "", null);
    }
}
