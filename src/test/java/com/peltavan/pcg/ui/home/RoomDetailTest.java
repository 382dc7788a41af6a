/*
 * Robolectric tests of the room's detail page, the catch-video player and the share-result screen,
 * built on the base class's logged-in user and room "1". A prize added on the backend, followed by
 * an IM message of type 6, makes the open room's detail list grow by one catch record. Tapping a
 * record starts the video player. The share screen is started directly with a room id and shows a
 * win card that can be saved or shared.
 */
package com.peltavan.pcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The room's detail page below the game, the catch videos and the share-result screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomDetailTest extends RoomTestBase {

    @Test
    public void theDetailShowsThePrizeAndRecentCatchesWhoseVideosPlay() {
        UserInfo other = BackendServer.backend().loggedIn("13900000008");
        CraneGameActivity activity = enter("1");
        // The down arrow moves from the game to the detail page, so the activity is no longer at
        // its top.
        activity.findViewById(R.id.iv_to_next_page).performClick();
        assertFalse(activity.isAtTop());
        Waits.until(() -> "皮卡丘公仔".equals(text(activity, R.id.tv_product_name)));
        RecyclerView records = activity.findViewById(R.id.rv_game_detail);
        // Room 1 starts with two catch records in the backend's data.
        Waits.until(() -> records.getAdapter().getItemCount() == 2);

        // The prize is stored before the type 6 message arrives, so the reload after the message
        // finds three records.
        BackendServer.backend().addPrize("1");
        fromOther(other, "room1", 6, "恭喜玩家0008抓中娃娃！");
        Waits.until(() -> records.getAdapter().getItemCount() == 3);
        // The joined texts are the failure message, showing what the list held.
        assertTrue(Screens.texts(records), Screens.texts(records).contains("玩家0008"));

        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = Screens.nextIntent();
        assertTrue(video.getStringExtra("videoUrl").endsWith(".mp4"));
        // The player is built from the started intent, since the test runner only records the
        // start.
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, video).setup();
        View playPause = player.get().findViewById(R.id.iv_video_status);
        // Activated marks the playing state, and the status overlay shows while it plays.
        Waits.until(playPause::isActivated);
        assertTrue(player.get().findViewById(R.id.rl_video_status).isShown());
        playPause.performClick();
        // Pausing deactivates the button; 5 seconds of idle later the overlay is hidden.
        assertFalse(playPause.isActivated());
        idle(5000);
        assertFalse(player.get().findViewById(R.id.rl_video_status).isShown());
        playPause.performClick();
        assertTrue(playPause.isActivated());
        player.pause().stop().destroy();
    }

    @Test
    public void theShareResultScreenShowsTheWinCardToShareOrSave() {
        BackendServer.backend().addPrize("1");
        // Mounted external storage lets saving the card succeed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareGameResultActivity.class).putExtra("roomId", "1");
        ActivityController<ShareGameResultActivity> share = Robolectric.buildActivity(ShareGameResultActivity.class, intent).setup();
        View card = share.get().findViewById(R.id.rl_share);
        Waits.until(() -> Screens.texts(card).contains("我在皮卡丘抓中了皮卡丘公仔"));
        assertTrue(Screens.texts(card).contains("玩家0009"));
        // After 3 seconds of idle the bottom bar with the save and share buttons is shown.
        idle(3000);
        assertTrue(share.get().findViewById(R.id.bottom_layout).isShown());

        share.get().findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A short idle runs the work posted by saving before the share tap.
        idle(10);
        share.get().findViewById(R.id.tv_share_wei_xin).performClick();
        Waits.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful share also finishes the screen.
        assertTrue(share.get().isFinishing());
        share.pause().stop().destroy();
    }
}
