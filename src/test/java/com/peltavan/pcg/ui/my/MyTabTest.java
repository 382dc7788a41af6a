/*
 * Tests the My tab of the main screen and the record, ice and invite screens it opens, against the
 * in-process backend from BackendServer. Each test logs in, seeds the backend (coins, pieces,
 * records, VIP level, unread count, injected failures) and opens the tab through myTab(). It then
 * uses Waits.until for the asynchronous loads to reach the views. Every ActivityController built
 * here is kept in started, so close() can tear all of them down and then stop services Screens
 * bound. Taps that pass the quick-tap guard go through tap(), which first advances the main
 * looper's clock.
 */
package com.peltavan.pcg.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The My tab: profile and counters, sound switches, its entries and the record and invite screens. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * One backend shared by the app and the test. Changing it mid-test and then triggering a
     * reload shows whether the screen refetches.
     */
    private final Backend backend = BackendServer.backend();
    /**
     * Every controller built by myTab() or next(), in build order. close() destroys each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The most recent main screen. Tests pause and resume it to trigger the reload done on resume.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        Screens.stopBoundServices();
    }

    /** The main screen on the My tab, its profile loaded. */
    private View myTab() {
        // Always builds a fresh MainActivity, so a second call (as in the sound test) reads saved
        // state anew.
        main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        started.add(main);
        View root = main.get().getWindow().getDecorView();
        root.findViewById(R.id.tb_my).performClick();
        // The ID label gets its "ID：" prefix only once the profile arrives, so this is the load
        // signal. The null check covers the tab not being inflated yet.
        Waits.until(() -> root.findViewById(R.id.tv_user_number) != null && text(root, R.id.tv_user_number).startsWith("ID："));
        return root;
    }

    /** Taps view as a user would, after the quick-tap guard's half second. */
    private static void tap(View view) {
        // Idling one second of looper time moves the clock past the guard's half second. Without
        // it, taps in quick succession would be dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Starts the screen the app asked for, which must be of class cls. */
    private <T extends Activity> View next(Class<T> cls) {
        // The class is checked before building, so a wrong screen fails here rather than as an odd
        // view lookup later.
        Intent intent = Screens.nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Includes any footer row the adapter adds. Scrolling to the last row is what triggers loading
     * the next page.
     */
    private static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    /** Pulls a SwipeRefreshLayout down: it shows its spinner and tells its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) alone never calls the listener, so the private mListener field is
        // read by reflection and onRefresh() is called directly. This depends on the support
        // library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Job 1: avatar, name, ID, counters, VIP icon and badge; reloaded on resume, pull and coin change. */
    @Test
    public void profileAndCountersShowAndReload() throws Exception {
        UserInfo user = Screens.login("13900001001");
        // Seeds 7 pieces, an ice record worth 5, VIP level 2 and 150 unread messages before the
        // tab loads.
        backend.setPieces(7);
        backend.record("ice", 5, "抓中掉落");
        backend.setVip(2);
        backend.setUnread(150);
        View root = myTab();
        // 150 unread shows as "99+". A VIP user has the ice lock hidden.
        Waits.until(() -> "99+".equals(text(root, R.id.tv_message_number)) && !root.findViewById(R.id.iv_ice_lock).isShown());
        assertNotNull(((ImageView) root.findViewById(R.id.iv_head_portrait)).getDrawable());
        assertEquals(user.getName(), text(root, R.id.tv_user_name));
        assertEquals("ID：" + user.getUserId(), text(root, R.id.tv_user_number));
        assertEquals(String.valueOf(backend.coins()), text(root, R.id.tv_game_currency));
        assertEquals("7", text(root, R.id.tv_fragment_number));
        assertEquals("5", text(root, R.id.tv_ice_number));
        // VIP level 2 maps to the vip2_icon drawable resource.
        assertEquals(R.mipmap.vip2_icon, shadowOf(((ImageView) root.findViewById(R.id.img_vip)).getDrawable()).getCreatedFromResId());

        backend.setCoins(400);
        backend.setUnread(3);
        // Pause then resume makes the tab refetch, picking up 400 coins and 3 unread.
        main.pause().resume();
        Waits.until(() -> "400".equals(text(root, R.id.tv_game_currency)) && "3".equals(text(root, R.id.tv_message_number)));

        backend.setCoins(500);
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipe_refresh);
        pull(refresh);
        // The pull path is done only when both the new value shows and the spinner has been turned
        // off.
        Waits.until(() -> "500".equals(text(root, R.id.tv_game_currency)) && !refresh.isRefreshing());

        backend.setCoins(600);
        // Posting the event on the default EventBus is enough to make the tab refetch coins.
        EventBus.getDefault().post(new GameCoinChangeEvent());
        Waits.until(() -> "600".equals(text(root, R.id.tv_game_currency)));
    }

    /** Job 2: the sound switches are saved under the keys the game room reads, and restored. */
    @Test
    public void soundSwitchesAreSavedForTheRoomAndRestored() {
        Screens.login("13900001002");
        View root = myTab();
        CompoundButton music = root.findViewById(R.id.sv_my_background_music);
        CompoundButton effects = root.findViewById(R.id.sv_my_sound_effect);
        // Both switches default to on when nothing has been saved.
        assertTrue(music.isChecked() && effects.isChecked());
        music.performClick();
        // Reads use true as the default, so false here proves a value was written under
        // backgroundMusic. sound_effect stays untouched.
        assertFalse(SpUtils.getBoolean("backgroundMusic", true));
        assertTrue(SpUtils.getBoolean("sound_effect", true));
        effects.performClick();
        assertFalse(SpUtils.getBoolean("sound_effect", true));
        music.performClick();
        assertTrue(SpUtils.getBoolean("backgroundMusic", true));

        // A new main screen reads the saved values: music back on, effects off.
        View again = myTab();
        assertTrue(((CompoundButton) again.findViewById(R.id.sv_my_background_music)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sv_my_sound_effect)).isChecked());
    }

    /** Job 3: each entry of the My tab opens its screen. */
    @Test
    public void entriesOpenTheirScreens() {
        UserInfo user = Screens.login("13900001003");
        View root = myTab();
        // ids and screens are parallel arrays: the entry at index i must open the screen class at
        // index i.
        int[] ids = {R.id.tv_recharge, R.id.layout_my_game_currency, R.id.layout_fragment_number, R.id.layout_my_prize,
                R.id.layout_my_game_record, R.id.layout_my_invite};
        Class<?>[] screens = {RechargeActivity.class, MyGameCoinActivity.class, MyFragmentActivity.class, MyPrizeActivity.class,
                MyGameRecordActivity.class, InviteActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(root.findViewById(ids[i]));
            assertEquals(screens[i].getName(), Screens.nextIntent().getComponent().getClassName());
        }
        tap(root.findViewById(R.id.tv_edit));
        // The edit button opens the bind page in WebViewActivity. web() reads back its url extra.
        assertEquals("http://h5.example/toBind", web());
        tap(root.findViewById(R.id.img_vip));
        // The VIP page URL carries the user's token as a query parameter.
        assertEquals("https://h5.example/vip/vip.html?token=" + user.getUserToken(), web());
        tap(root.findViewById(R.id.layout_my_message_center));
        Uri message = Uri.parse(web());
        assertEquals("/user/msgCenter", message.getPath());
        assertEquals("aAPP", message.getQueryParameter("appType"));
        tap(root.findViewById(R.id.layout_my_hellp_center));
        Uri help = Uri.parse(web());
        assertEquals("/user/helpCenter", help.getPath());
        // Message and help pages are built alike: same deviceId, and appVersion "1.0" on the help
        // page.
        assertEquals(message.getQueryParameter("deviceId"), help.getQueryParameter("deviceId"));
        assertEquals("1.0", help.getQueryParameter("appVersion"));
    }

    /**
     * Asserts the next Intent targets WebViewActivity and returns its url extra for the caller to
     * inspect.
     */
    private static String web() {
        Intent intent = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** Job 4: a non-VIP gets the lock dialog (to recharge); a VIP the ice records, paged. */
    @Test
    public void iceIsLockedUntilVipThenShowsItsRecords() {
        Screens.login("13900001004");
        View root = myTab();
        // A fresh login has no VIP level, so the lock shows and tapping it opens a dialog instead
        // of the ice list.
        assertTrue(root.findViewById(R.id.iv_ice_lock).isShown());
        tap(root.findViewById(R.id.layout_ice_lock));
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's enter button leads to recharge.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        // After the user becomes VIP and the tab reloads on resume, the same tap opens
        // MyIceActivity.
        backend.setVip(1);
        main.pause().resume();
        Waits.until(() -> !root.findViewById(R.id.iv_ice_lock).isShown());
        tap(root.findViewById(R.id.layout_ice_lock));
        View ice = next(MyIceActivity.class);
        // With no ice records yet, the list shows its empty text.
        Waits.until(() -> Screens.texts(ice).contains("暂无数据"));

        // 25 records of +2 each, so the balance should read 25 × 2 = 50.
        for (int i = 1; i <= 25; i++) {
            backend.record("ice", 2, "抓中掉落冰砖" + i);
        }
        SwipeToLoadLayout refresh = ice.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        Waits.until(() -> "50".equals(text(ice, R.id.tv_account_balance)) && Screens.texts(ice).contains("抓中掉落冰砖25"));
        RecyclerView list = ice.findViewById(R.id.swipe_target);
        // Scrolling to the last row makes the list fetch more until all 25 records are held.
        list.scrollToPosition(rows(ice) - 1);
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 25);
        assertTrue(Screens.texts(ice).contains("+2"));

        // Only the next request to coin/gameRecordList fails, which the ice screen's refresh uses.
        // The error text is toasted and the spinner stops.
        backend.failNext("coin/gameRecordList", 1, "服务繁忙");
        refresh.setRefreshing(true);
        Waits.until(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isRefreshing());
    }

    /** Job 5: game coin and fragment records: balance and paged lists. */
    @Test
    public void coinAndFragmentRecordsShowBalanceAndPages() {
        Screens.login("13900001005");
        // 21 records of -1 are enough that the list must load more before it holds over 20 rows.
        for (int i = 1; i <= 21; i++) {
            backend.record("coin", -1, "游戏消费" + i);
        }
        backend.record("piece", 3, "白银宝箱");
        View root = myTab();
        tap(root.findViewById(R.id.layout_my_game_currency));
        View coins = next(MyGameCoinActivity.class);
        Waits.until(() -> Screens.texts(coins).contains("游戏消费21"));
        // The balance is the backend's coin total, not a sum of the rows shown.
        assertEquals(String.valueOf(backend.coins()), text(coins, R.id.tv_account_balance));
        assertTrue(Screens.texts(coins).contains("-1"));
        RecyclerView list = coins.findViewById(R.id.swipe_target);
        list.scrollToPosition(rows(coins) - 1);
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 20);

        tap(root.findViewById(R.id.layout_fragment_number));
        View pieces = next(MyFragmentActivity.class);
        // The single piece record of +3 gives a balance of "3".
        Waits.until(() -> "3".equals(text(pieces, R.id.tv_account_balance)) && Screens.texts(pieces).contains("白银宝箱"));
        assertTrue(Screens.texts(pieces).contains("+3"));
    }

    /** Job 6: the game records list every game, caught or lost. */
    @Test
    public void gameRecordsShowCatchesAndMisses() {
        Screens.login("13900001006");
        backend.addMiss("3");
        View root = myTab();
        tap(root.findViewById(R.id.layout_my_game_record));
        View records = next(MyGameRecordActivity.class);
        // With the added miss, the summary reads 3 played and 2 caught. The list shows both a
        // failed catch and the caught prizes.
        Waits.until(() -> "3抓2中".equals(text(records, R.id.tv_summary)) && Screens.texts(records).contains("抓取失败"));
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("路飞手办") && shown.contains("皮卡丘公仔") && shown.contains("抓取成功"));
    }

    /** Job 7: the invite screen shows the code and count, refuses an empty field, redeems, shares. */
    @Test
    public void inviteScreenRedeemsACodeAndSharesTheLink() throws Exception {
        // Logs in one user only to take their id as a valid code "IV" + id. The current user then
        // becomes a second account, which redeems it.
        String friendCode = "IV" + Screens.login("13900001017").getUserId();
        UserManager.getInstance().setUserInfo(backend.loggedIn("13900001007"));
        View root = myTab();
        tap(root.findViewById(R.id.layout_my_invite));
        View invite = next(InviteActivity.class);
        Waits.until(() -> text(invite, R.id.tv_invite_code).startsWith("IV"));
        String own = text(invite, R.id.tv_invite_code);
        // A new account has invited no one and earned no coins, and still has the field to enter a
        // code.
        assertTrue(Screens.texts(invite).contains("您已成功邀请0位加入，累计获得0个游戏币，棒棒哒"));
        assertTrue(invite.findViewById(R.id.et_invite_code).isShown());
        pull(invite.findViewById(R.id.refresh));
        Waits.until(() -> !((SwipeRefreshLayout) invite.findViewById(R.id.refresh)).isRefreshing());

        View commit = invite.findViewById(R.id.tv_commit_invite);
        EditText field = invite.findViewById(R.id.et_invite_code);
        // An empty field is rejected locally. "IV0" is rejected by the backend. The friend's code
        // succeeds with 50 coins.
        commit.performClick();
        Waits.until(() -> "请先输入邀请码、福利码".equals(ShadowToast.getTextOfLatestToast()));
        field.setText("IV0");
        commit.performClick();
        Waits.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        field.setText(friendCode);
        commit.performClick();
        Waits.until(() -> "兑换成功，获得50游戏币".equals(ShadowToast.getTextOfLatestToast()));
        // Redeeming leaves the user's own code unchanged. The hint names the code that was used.
        assertEquals(own, text(invite, R.id.tv_invite_code));
        assertTrue(text(invite, R.id.tv_hint_message).startsWith("已填写邀请码" + friendCode));
        // The exchange is made once: the field gives way to the invited message.
        assertTrue(invite.findViewById(R.id.tv_hint_message).isShown());
        // After one successful exchange the field is hidden, so a second code cannot be entered.
        assertFalse(field.isShown());
        // The My tab, still alive beneath, catches up to the new coin total without a manual
        // reload.
        Waits.until(() -> String.valueOf(backend.coins()).equals(text(root, R.id.tv_game_currency)));

        invite.findViewById(R.id.tv_share_invite_code).performClick();
        Waits.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
