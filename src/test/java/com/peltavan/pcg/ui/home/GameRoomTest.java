/*
 * Robolectric tests of the crane-game room screen. Each test enters room "1" through the base
 * class's home-tab tap, then drives it with clicks, IM messages from a second user and backend
 * calls. They check the room header and both camera streams. They also cover the retry after a
 * failed stream, the comment overlay with its head count, and the dialogs shown on disconnect and
 * on leaving during a turn.
 */
package com.peltavan.pcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.dialog.DanMuInputDialog;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.widgets.StatusVideoLayout;
import com.tencent.rtmp.TXLivePlayer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The game room: entering it, its cameras, chat and audience, leaving and reconnecting. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest extends RoomTestBase {

    /**
     * A camera counts as streaming when the first child of its video view is visible; the retry
     * test polls this once the network is back.
     */
    private static boolean streaming(StatusVideoLayout camera) {
        return camera.getTxCloudVideoView().getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void enteringShowsTheRoomStreamsAudienceAndConnects() {
        CraneGameActivity activity = enter("1");
        // The head count comes from the backend's audience list, so it is polled; "1人" means only
        // this test's user is in room 1.
        Waits.until(() -> "1人".equals(text(activity, R.id.tv_headcount)));
        assertEquals("皮卡丘", text(activity, R.id.tv_title));
        // 110 is the coin total the base user holds after the day's login reward.
        assertEquals("110", text(activity, R.id.tv_right));
        assertTrue(streaming(activity.findViewById(R.id.sv_video)));
        assertTrue(streaming(activity.findViewById(R.id.sv_sub_video)));
        // The loading hint is gone once both cameras stream.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading_hint).getVisibility());
        assertEquals("开始游戏", text(activity, R.id.tv_play));
        assertEquals("20币/次", text(activity, R.id.tv_play_coin));
    }

    @Test
    public void camerasSwitchAndAStreamErrorRetries() {
        // With the player's network down before entering, the front camera shows its failure text
        // instead of video.
        TXLivePlayer.setNetworkDown(true);
        CraneGameActivity activity = enter("1");
        StatusVideoLayout front = activity.findViewById(R.id.sv_video);
        Waits.until(() -> Screens.texts(front).contains("正面摄像头连接失败"));
        TXLivePlayer.setNetworkDown(false);
        // Child 2 of the camera layout serves as its retry control; the network is restored first
        // so the retry can succeed.
        front.getChildAt(2).performClick();
        Waits.until(() -> streaming(front));
        // An empty text result shows the failure message was removed once streaming resumed.
        assertEquals("", Screens.texts(front));

        // Switching cameras hides the front layout as INVISIBLE rather than GONE, while the side
        // camera shows.
        activity.findViewById(R.id.iv_switch_live).performClick();
        assertEquals(View.INVISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_sub_video).getVisibility());
    }

    /**
     * Posts roomId 1 as a form to a backend path with the other user's token header, so the
     * backend counts that user in or out; the response is closed unread.
     */
    private static void inRoom(UserInfo other, String path) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(BackendServer.server().url(path)).header("userToken", other.getUserToken())
                .post(new FormBody.Builder().add("roomId", "1").build()).build()).execute().close();
    }

    @Test
    public void commentsNoticesAndTheAudienceOfTheRoom() throws IOException {
        // A second user whose room visits and IM messages the screen must show.
        UserInfo other = BackendServer.backend().loggedIn("13900000008");
        CraneGameActivity activity = enter("1");
        View danmaku = activity.findViewById(R.id.danmuku_view);
        // The comment typed into the input dialog is sent by its send button and must then appear
        // in the danmaku view.
        activity.findViewById(R.id.ibtn_danmu_input).performClick();
        DanMuInputDialog input = (DanMuInputDialog) dialog(activity, DanMuInputDialog.TAG);
        ((EditText) input.getDialog().findViewById(R.id.edt_danmu_input)).setText("加油加油");
        input.getDialog().findViewById(R.id.tv_send).performClick();
        Waits.until(() -> Screens.texts(danmaku).contains("加油加油"));

        // The other user joins through the backend and announces it with an IM message of type 2;
        // type 5 carries a plain comment.
        inRoom(other, "game/enterRoom");
        fromOther(other, "room1", 2, "");
        fromOther(other, "room1", 5, "你好");
        Waits.until(() -> Screens.texts(danmaku).contains("玩家0008进入房间") && Screens.texts(danmaku).contains("你好")
                && "2人".equals(text(activity, R.id.tv_headcount)));
        // Leaving mirrors joining: the backend leave plus an IM message of type 3 bring the count
        // back to 1.
        inRoom(other, "game/leaveRoom");
        fromOther(other, "room1", 3, "");
        Waits.until(() -> "1人".equals(text(activity, R.id.tv_headcount)));

        // Turning the danmaku switch off hides both the comments and their input button.
        activity.findViewById(R.id.switch_danmu).performClick();
        assertEquals(View.GONE, danmaku.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ibtn_danmu_input).getVisibility());
    }

    @Test
    public void aDroppedConnectionReconnectsAndLeavingMidTurnAsksFirst() {
        CraneGameActivity activity = enter("1");
        // Dropping the game server's connections makes the room ask whether to reconnect;
        // confirming shows the loader until it is connected again.
        game.dropConnections();
        assertTrue(dialogTexts(activity, PenguinDialog.class.getSimpleName()).contains("您已断开连接，是否重新连接？"));
        tap(activity, PenguinDialog.class.getSimpleName(), R.id.btn_enter);
        Waits.until(() -> !LoadingUtils.isShowing());
        // A turn is started so that back asks for confirmation instead of leaving at once.
        play(activity);

        activity.onBackPressed();
        assertTrue(dialogTexts(activity, PenguinDialog.class.getSimpleName()).contains("您正在游戏中，确认退出房间？"));
        tap(activity, PenguinDialog.class.getSimpleName(), R.id.btn_enter);
        // Confirming finishes the activity; the base teardown then waits for the backend to see
        // the leave.
        Waits.until(activity::isFinishing);
    }
}
