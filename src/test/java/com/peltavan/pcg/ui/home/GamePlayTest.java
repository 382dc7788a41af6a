/*
 * Plays whole turns in the crane game room. enter, play, tap, dialog, dialogTexts and idle come
 * from RoomTestBase, while game and BackendServer.backend() seed prizes, loss results, coins, free
 * turns and discounts before the room opens. Each test drives the room with clicks and touch
 * events, waits for texts, panels, toasts and dialogs, and checks the screens the room asks for
 * through Screens.nextIntent. Where the looper's clock must pass, as for countdowns, idle moves it
 * on; some tests close the room and enter again to check what outlives it.
 */
package com.peltavan.pcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.SocketBean;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.dialog.CatchSuccessDialog;
import com.peltavan.pcg.ui.home.dialog.GameCoinMatureDialog;
import com.peltavan.pcg.ui.home.dialog.GameReadyDialog;
import com.peltavan.pcg.ui.home.dialog.GiveGiftDialog;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.main.dialog.DimensionDoorDialog;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.GameSocketClient;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Playing in the game room against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest extends RoomTestBase {

    private static void touch(View button, int action) {
        // Only the action matters to the buttons here; event time and coordinates are all zero.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Presses and releases a direction button; held for heldMs of the looper's clock in between. */
    private static void press(CraneGameActivity activity, int id, long heldMs) {
        touch(activity.findViewById(id), MotionEvent.ACTION_DOWN);
        // With heldMs of 0 the release follows at once, so only what the down action starts gets
        // to run.
        idle(heldMs);
        touch(activity.findViewById(id), MotionEvent.ACTION_UP);
    }

    private static final String PENGUIN = PenguinDialog.class.getSimpleName();
    private static final Gson GSON = new Gson();

    /** The game records screen shows this summary ("N抓M中"). */
    private static void gameRecords(String summary) {
        // Builds the records screen on its own, waits for its summary, then destroys it so it does
        // not outlive the check.
        ActivityController<MyGameRecordActivity> records = Robolectric.buildActivity(MyGameRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGameRecordActivity.class)).setup();
        Waits.until(() -> summary.equals(((TextView) records.get().findViewById(R.id.tv_summary)).getText().toString()));
        records.pause().stop().destroy();
    }

    @Test
    public void aBusyMachineQueuesThenOffersTheTurn() {
        // A second account's payload for room 1, sent over its own socket, so the machine is taken
        // before this user enters.
        String otherRoom = "{\"userToken\":\"" + BackendServer.backend().loggedIn("13900000008").getUserToken() + "\",\"roomId\":\"1\"}";
        GameSocketClient other = new GameSocketClient("127.0.0.1", game.getPort());
        TestObserver<SocketBean> otherEvents = new TestObserver<>();
        other.subscribe(otherEvents);
        // The other client's first event shows its socket is connected before anything is sent on
        // it.
        Waits.until(() -> otherEvents.valueCount() > 0);
        other.send(1, otherRoom);
        CraneGameActivity activity = enter("1");
        Waits.until(() -> "排队抓娃娃".equals(text(activity, R.id.tv_play)));
        assertEquals("1人排队中", text(activity, R.id.tv_line_up));

        // The first tap books a place behind the one waiting player, and the second cancels it and
        // brings back the queue button.
        activity.findViewById(R.id.ll_play_btn).performClick();
        Waits.until(() -> "取消预约".equals(text(activity, R.id.tv_play)));
        assertEquals("前面1人", text(activity, R.id.tv_line_up));
        activity.findViewById(R.id.ll_play_btn).performClick();
        Waits.until(() -> "排队抓娃娃".equals(text(activity, R.id.tv_play)));

        activity.findViewById(R.id.ll_play_btn).performClick();
        Waits.until(() -> "取消预约".equals(text(activity, R.id.tv_play)));
        // Once the other client sends this second message, the turn passes to this user and the
        // ready dialog is offered.
        other.send(3, otherRoom);
        tap(activity, GameReadyDialog.class.getSimpleName(), R.id.btn_enter);
        Waits.until(() -> shown(activity, R.id.rl_play));
        // One second of the looper's clock takes one tick off the turn's countdown, which then
        // reads 29.
        idle(1000);
        assertEquals("29", text(activity, R.id.tv_count_down));
        other.close();
    }

    @Test
    public void theClawFollowsTheButtonsAsTheCameraSeesIt() {
        game.setPrize("1", 1, 2);
        CraneGameActivity activity = enter("1");
        play(activity);
        press(activity, R.id.btn_operation_right, 0);
        activity.findViewById(R.id.iv_switch_live).performClick();
        // From the side camera, right moves the claw back; held, the move repeats every 100 ms.
        press(activity, R.id.btn_operation_right, 100);
        activity.findViewById(R.id.btn_operation_catch).performClick();
        // The success panel is the test's only check on where the moves above left the claw.
        Waits.until(() -> shown(activity, R.id.ll_catch_success));
    }

    @Test
    public void aWinShowsThePanelAndTheDialogToShareOrGive() {
        CraneGameActivity activity = enter("1");
        play(activity);
        activity.findViewById(R.id.btn_operation_catch).performClick();
        Waits.until(() -> shown(activity, R.id.ll_catch_success));
        // The again button shows a one-digit countdown in parentheses; its exact value depends on
        // the time already idled.
        assertTrue(text(activity, R.id.btn_again).matches("再来一把\\([1-9]\\)"));
        // The win announcement in the danmaku view arrives on its own, so it is waited for
        // separately from the panel.
        Waits.until(() -> Screens.texts(activity.findViewById(R.id.danmuku_view)).contains("恭喜玩家0009抓中娃娃！"));

        // Give in the win dialog opens the gift dialog, and its share button there completes the
        // gift.
        tap(activity, CatchSuccessDialog.class.getSimpleName(), R.id.ibt_give);
        tap(activity, GiveGiftDialog.class.getSimpleName(), R.id.tv_share_wei_xin);
        Waits.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btn_again).performClick();
        Waits.until(() -> shown(activity, R.id.rl_play));
        // the win's 10 s offer to play again is over with the new turn, which it leaves alone
        idle(10000);
        activity.findViewById(R.id.btn_operation_catch).performClick();
        Waits.until(() -> shown(activity, R.id.ll_catch_success));
        // The look-at-prizes button asks for MyPrizeActivity, and the test builds that screen from
        // the same intent.
        activity.findViewById(R.id.btn_lookat_doll).performClick();
        Intent look = Screens.nextIntent();
        assertEquals(MyPrizeActivity.class.getName(), look.getComponent().getClassName());
        // the two prizes every account starts with, and the two caught here
        ActivityController<MyPrizeActivity> prizes = Robolectric.buildActivity(MyPrizeActivity.class, look).setup();
        Waits.until(() -> ((RecyclerView) prizes.get().findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 4);
        prizes.pause().stop().destroy();
        gameRecords("4抓4中");
        // The win dialog is still in the room after the other screens were built, so its share
        // button can be tapped now.
        tap(activity, CatchSuccessDialog.class.getSimpleName(), R.id.ibt_share);
        Intent share = Screens.nextIntent();
        assertEquals(ShareGameResultActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("roomId"));
    }

    @Test
    public void aLossOffersAnotherTurnOrALaterOne() {
        game.setPrize("1", 5, 5);
        CraneGameActivity activity = enter("1");
        play(activity);
        // the turn was paid from the 110 coins
        Waits.until(() -> "90".equals(text(activity, R.id.tv_right)));
        activity.findViewById(R.id.btn_operation_catch).performClick();
        // With no loss result seeded, a miss shows this dialog, which quotes the 90 coins left.
        String loss = dialogTexts(activity, "penguinDialog");
        assertTrue(loss, loss.contains("尴尬，没有抓到...") && loss.contains("您还有90个游戏币，是否再来一把?"));
        // Confirming starts another turn straight away, without going back to the start button.
        tap(activity, "penguinDialog", R.id.btn_enter);
        // The new turn's countdown ticks.
        Waits.until(() -> "29".equals(text(activity, R.id.tv_count_down)));

        // From now on a miss brings the reward dialog instead, which shows the ice bricks and
        // pieces given in this result.
        game.setLossResult("{\"iceBrickNum\":2,\"pieceNum\":1}");
        activity.findViewById(R.id.btn_operation_catch).performClick();
        String reward = dialogTexts(activity, "NotCatchRewardDialog");
        assertTrue(reward, reward.contains("+2") && reward.contains("+1"));
        tap(activity, "NotCatchRewardDialog", R.id.btn_go);
        // Going on from the reward dialog ends the session, bringing back the start button and the
        // not-playing panel.
        Waits.until(() -> "开始游戏".equals(text(activity, R.id.tv_play)) && shown(activity, R.id.rl_not_play));
        gameRecords("4抓2中");

        // The room closes under the reward dialog, and its countdown with it.
        play(activity);
        activity.findViewById(R.id.btn_operation_catch).performClick();
        dialog(activity, "NotCatchRewardDialog");
        // Destroying the room while the reward dialog's countdown is pending checks that its ticks
        // do not act on the dead screen.
        room.pause().stop().destroy();
        // a tick that crashed the app would reach the thread's handler
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        // Any exception a tick throws on this thread now fails the test instead of being lost; the
        // old handler is put back afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError(e);
        });
        try {
            // Eleven seconds of looper time is enough for the reward countdown to finish, so every
            // pending tick runs in this window.
            idle(11000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(crash);
        }
        // Away from the room until the countdown ended: back, the dialog is gone.
        CraneGameActivity again = enter("1");
        play(again);
        again.findViewById(R.id.btn_operation_catch).performClick();
        dialog(again, "NotCatchRewardDialog");
        // Only stopped this time, not destroyed: the countdown runs out while the room is in the
        // background, and on resume the dialog must be gone.
        room.pause().stop();
        idle(11000);
        room.restart().resume();
        Waits.until(() -> again.getSupportFragmentManager().findFragmentById(R.id.fl_top_page)
                .getChildFragmentManager().findFragmentByTag("NotCatchRewardDialog") == null);
    }

    @Test
    public void aLossEndsWithARechargeOfferOrTheLastFreeTurn() {
        // With this loss result a miss shows the recharge offer in the gift dialog, whose ok
        // button asks for RechargeActivity.
        game.setLossResult("{\"isShow\":1,\"content\":\"首充礼包\",\"countDown\":\"3600\",\"buttonName\":\"立即抢购\",\"packageName\":\"新手礼包\"}");
        game.setPrize("1", 5, 5);
        CraneGameActivity activity = enter("1");
        play(activity);
        activity.findViewById(R.id.btn_operation_catch).performClick();
        assertTrue(dialogTexts(activity, GiveGiftDialog.class.getSimpleName()).contains("首充礼包"));
        tap(activity, GiveGiftDialog.class.getSimpleName(), R.id.btn_ok);
        assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        room.pause().stop().destroy();

        game.setLossResult("{}");
        // Room 1 becomes a practice room with one free turn left out of three, which the play-coin
        // text shows as 1/3.
        BackendServer.backend().setPractice("1");
        BackendServer.backend().setFreeTimes(1);
        CraneGameActivity free = enter("1");
        assertEquals("1/3次", text(free, R.id.tv_play_coin));
        play(free);
        // Using the last free turn ends in the penguin dialog saying the day's free turns are used
        // up, and confirming closes the room.
        free.findViewById(R.id.btn_operation_catch).performClick();
        assertTrue(dialogTexts(free, PENGUIN).contains("您今日的3次免费试抓次数已耗尽"));
        tap(free, PENGUIN, R.id.btn_enter);
        assertTrue(free.isFinishing());
    }

    @Test
    public void tooFewCoinsOfferInviteAndRecharge() {
        BackendServer.backend().setCoins(0);
        CraneGameActivity activity = enter("1");
        // the day's login reward alone
        Waits.until(() -> "10".equals(text(activity, R.id.tv_right)));
        // With too few coins, play opens the coin dialog instead of a turn; invite shares, and
        // recharge asks for RechargeActivity.
        activity.findViewById(R.id.ll_play_btn).performClick();
        tap(activity, GameCoinMatureDialog.class.getSimpleName(), R.id.btn_invite);
        Waits.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.ll_play_btn).performClick();
        tap(activity, GameCoinMatureDialog.class.getSimpleName(), R.id.btn_recharge);
        assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void theGameServerRefusesForCoinsFreeTurnsOrAnUnknownRoom() {
        CraneGameActivity activity = enter("1");
        Waits.until(() -> "开始游戏".equals(text(activity, R.id.tv_play)));
        // the coins are spent elsewhere after the room showed them: the turn is refused, then given up
        BackendServer.backend().setCoins(0);
        activity.findViewById(R.id.ll_play_btn).performClick();
        // The room shows its preparing state at once, before the server's refusal arrives.
        assertEquals("准备中", text(activity, R.id.tv_play));
        dialog(activity, GameCoinMatureDialog.class.getSimpleName());
        Waits.until(() -> "开始游戏".equals(text(activity, R.id.tv_play)) && shown(activity, R.id.rl_not_play));
        room.pause().stop().destroy();

        BackendServer.backend().setPractice("1");
        CraneGameActivity free = enter("1");
        assertEquals("3/3次", text(free, R.id.tv_play_coin));
        // The free turns are cut to zero only after the room showed 3/3, so the refusal has to
        // come from the server, not from the room's own count.
        BackendServer.backend().setFreeTimes(0);
        free.findViewById(R.id.ll_play_btn).performClick();
        assertTrue(dialogTexts(free, PENGUIN).contains("您今日的3次免费试抓次数已耗尽"));
        room.pause().stop().destroy();

        // a room the backend no longer has, from a list shown before
        JsonObject gone = GSON.toJsonTree(roomData("1")).getAsJsonObject();
        gone.addProperty("roomId", "9");
        CraneGameActivity unknown = enter(GSON.fromJson(gone, HomeBean.RoomListBean.class));
        // The room closes itself and toasts that the room does not exist.
        Waits.until(unknown::isFinishing);
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiscountRoomShowsItsOfferAndWarnsOnLeaving() {
        // With room 1 discounted, entering first shows the discount dialog over the room.
        BackendServer.backend().setDiscount("1");
        CraneGameActivity activity = enter("1");
        assertTrue(dialogTexts(activity, DimensionDoorDialog.class.getSimpleName()).contains("任意门：本局半价"));
        tap(activity, DimensionDoorDialog.class.getSimpleName(), R.id.iv_close);
        // After the dialog closes, the price line shows half price with one of one discounted
        // turns left.
        assertEquals("10币/次(5折 1/1)", text(activity, R.id.tv_play_coin));

        // Leaving with an unused discounted turn asks first, and confirming in the penguin dialog
        // closes the room.
        activity.onBackPressed();
        assertTrue(dialogTexts(activity, PENGUIN).contains("您还剩1次5折机会未使用，确认退出房间?(退出房间失效)"));
        tap(activity, PENGUIN, R.id.btn_enter);
        assertTrue(activity.isFinishing());
    }
}
