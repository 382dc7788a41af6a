/*
 * Tests MainActivity under Robolectric against the shared test backend: login runs before each
 * test with a fixed phone, and close tears down the activity and the bound services afterwards.
 * start launches the activity and waits until the chest bar label contains "/", so each test
 * begins with the chest data loaded. find locates fragments by type and accepts only added
 * fragments that have a view, and dialog waits until find returns one. click moves the main looper
 * clock past the app's quick-click guard, then drains the queued tasks, so assertions made right
 * after it see the click's results. The chest helpers read the list's text and its rows, and
 * unlockFirstChest chains the steps that the payment test needs to have done first.
 */
package com.peltavan.pcg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.ui.home.dialog.ChestDetailDialog;
import com.peltavan.pcg.ui.home.dialog.DayBoxDialog;
import com.peltavan.pcg.ui.home.dialog.OpenChestDialog;
import com.peltavan.pcg.ui.home.dialog.OperateDialog;
import com.peltavan.pcg.ui.home.dialog.ReceiveGiftDialog;
import com.peltavan.pcg.ui.home.dialog.RefusingGiftsDialog;
import com.peltavan.pcg.ui.home.dialog.SuccessReceiveDialog;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.dialog.RechargePaymentDialog;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen: its tabs, the chest bar and list, the chests' dialogs, gifts and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One hour in milliseconds, passed to backend.elapse so that a one-hour chest's countdown runs
     * to its end.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * State set on this backend (coins, pushes, prizes, the activity URL) is what the activity
     * loads once it starts, so it must be set before start or before a reload.
     */
    private final Backend backend = BackendServer.backend();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void login() {
        Screens.login("13911110001");
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Screens.stopBoundServices();
    }

    private void start() {
        controller = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main = controller.get();
        // The label reads like "宝箱 2/3" once chest data arrives, so the "/" marks a loaded home
        // screen.
        Waits.until(() -> label(R.id.tv_tab_content).contains("/"));
    }

    private static String text(View view) {
        return Screens.texts(view);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // A fragment that is not added or has no view yet is skipped, so null means no live
            // instance exists. When several match, the first in getFragments order wins.
            if (cls.isInstance(f) && f.isAdded() && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private <T extends DialogFragment> T dialog(Class<T> cls) {
        // The fragment is looked up twice, once to end the wait and once to return it.
        Waits.until(() -> find(main.getSupportFragmentManager(), cls) != null);
        return find(main.getSupportFragmentManager(), cls);
    }

    /**
     * Clicks as a user would: once the app's guard against quick clicks lets a click through (its
     * last click time may come from a test before, whose looper clock ran further).
     */
    private static void click(View view) {
        // The loop ends only when isFastClick returns false, and each true result lets one more
        // second of looper time pass.
        while (LoadingUtils.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Running 600 ms of delayed tasks before the click lets work posted by the previous step
        // finish first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Running everything the click posted means the callers can assert on the result right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int id, Class<? extends Fragment> page) {
        click(main.findViewById(id));
        assertTrue(main.findViewById(id).isSelected());
        assertTrue(find(main.getSupportFragmentManager(), page).isVisible());
    }

    private String chestList() {
        return text(main.findViewById(R.id.rv_chest));
    }

    private View chest(int position) {
        // findViewByPosition returns only rows that are laid out, and position 0 is the first
        // chest.
        return ((RecyclerView) main.findViewById(R.id.rv_chest)).getLayoutManager().findViewByPosition(position);
    }

    /** Opens the chest list and waits until it shows a row that reads so. */
    private void openChests(String row) {
        click(main.findViewById(R.id.ll_dimension_door));
        Waits.until(() -> chestList().contains(row));
    }

    /** The first chest starts unlocking by time from its detail dialog. */
    private void unlockFirstChest() {
        openChests("1小时");
        click(chest(0));
        click(dialog(ChestDetailDialog.class).getView().findViewById(R.id.rl_unlock));
        // The first chest's row reads one minute under its hour once the timed unlock has begun
        // and the list has reloaded.
        Waits.until(() -> chestList().contains("59分钟"));
    }

    private static AlertDialog shownAlert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown earlier and are no longer showing are filtered out, and the
            // first live AlertDialog found is returned.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private String label(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndHomeRefreshesOnReturn() {
        // The activity URL must be set before start, because the popup shown on start uses it, and
        // its OK button must lead to the invite tab.
        backend.setActivityUrl("qiezhuawawa://app/iceHouse");
        start();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        assertTrue(main.findViewById(R.id.tb_home).isSelected());
        // the home tab's activity popup leads to the invite tab
        Waits.until(() -> find(home.getChildFragmentManager(), OperateDialog.class) != null);
        // The popup lives in the home fragment's child fragment manager, not in the activity's.
        click(find(home.getChildFragmentManager(), OperateDialog.class).getView().findViewById(R.id.btn_ok));
        assertTrue(main.findViewById(R.id.tb_invite).isSelected());
        assertTrue(find(main.getSupportFragmentManager(), InviteFragment.class).isVisible());
        assertFalse(home.isVisible());

        tab(R.id.tb_discover, DiscoverFragment.class);
        assertFalse(main.findViewById(R.id.tb_invite).isSelected());
        tab(R.id.tb_my, MyFragment.class);
        // Coins are changed while another tab is showing, so the 500 can only appear through the
        // reload that happens on returning to home.
        backend.setCoins(500);
        tab(R.id.tb_home, HomeFragment.class);
        Waits.until(() -> text(home.getView()).contains("500"));
    }

    @Test
    public void backTwiceExits() {
        start();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and leaves the activity running, and the
        // second back press finishes it.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void chestBarTipsAndList() {
        start();
        assertEquals("宝箱 2/3", label(R.id.tv_tab_content));
        // The wood chest icon is checked through the resource id the drawable was created from.
        assertEquals(R.mipmap.tab_chest_wood, shadowOf(((ImageView) main.findViewById(R.id.iv_tab_chest)).getDrawable()).getCreatedFromResId());
        assertEquals("解锁宝箱可获得游戏币和碎片", label(R.id.tv_tips_txt));
        click(main.findViewById(R.id.ibt_tips));
        assertFalse(main.findViewById(R.id.layout_tips).isShown());
        // the tips show once: coming back to the screen leaves them closed
        controller.pause().resume();
        Waits.until(() -> true);
        assertFalse(main.findViewById(R.id.layout_tips).isShown());

        openChests("1小时");
        // Two chests are listed, a one-hour and a two-hour one, each with an unlock button. A
        // second click on the door hides the list.
        assertEquals("1小时 | 解锁 | 2小时 | 解锁 |", chestList());
        click(main.findViewById(R.id.ll_dimension_door));
        assertFalse(main.findViewById(R.id.rv_chest).isShown());
    }

    @Test
    public void chestUnlockedByTimeCountsDownThenOpens() {
        start();
        openChests("1小时");
        click(chest(0));
        assertTrue(text(dialog(ChestDetailDialog.class).getView()).contains("解锁时间 | 1小时"));
        click(dialog(ChestDetailDialog.class).getView().findViewById(R.id.rl_unlock));
        // unlocking: the list and the bar reload
        Waits.until(() -> chestList().startsWith("59分钟 | 2小时 | 等待解锁"));
        assertTrue(main.findViewById(R.id.iv_tab_time).isShown());

        click(chest(0));
        // While the countdown runs, the detail dialog offers to open the chest at once for ¥6.
        assertTrue(text(dialog(ChestDetailDialog.class).getView()).contains("倒计时结束后可免费打开 | 立即打开 | ¥6 | 59分钟"));
        dialog(ChestDetailDialog.class).dismiss();

        backend.elapse(HOUR);
        // This click closes the open list, so openChests can reopen it and wait for the first row
        // to read as ready to open.
        click(main.findViewById(R.id.ll_dimension_door));
        openChests("打开");
        click(chest(0));
        Waits.until(() -> text(dialog(OpenChestDialog.class).getView()).equals("20游戏币 | 1个碎片 |"));
        // Opening uses up a chest, so the bar goes from 2/3 to 1/3.
        Waits.until(() -> label(R.id.tv_tab_content).equals("宝箱 1/3"));
    }

    @Test
    public void payingForAChestFailsUnpaid() {
        start();
        // The chest must already be unlocking, so that the second press on rl_unlock leads to
        // payment rather than to a timed unlock.
        unlockFirstChest();
        click(chest(0));
        click(dialog(ChestDetailDialog.class).getView().findViewById(R.id.rl_unlock));
        RechargePaymentDialog pay = dialog(RechargePaymentDialog.class);
        assertTrue(text(pay.getView()).startsWith("立即开启木质宝箱 | 6元 | 木质宝箱 | 微信支付 | 支付宝支付"));
        click(pay.getView().findViewById(R.id.wechat_layout));
        click(pay.getView().findViewById(R.id.tv_ok));
        // WeChat answers unpaid through its pay entry screen
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.next(WXPayEntryActivity.class);
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so that the WeChat failure toast cannot satisfy the wait for the Alipay failure.
        ShadowToast.reset();
        click(chest(0));
        click(dialog(ChestDetailDialog.class).getView().findViewById(R.id.rl_unlock));
        pay = dialog(RechargePaymentDialog.class);
        click(pay.getView().findViewById(R.id.alipay_layout));
        click(pay.getView().findViewById(R.id.tv_ok));
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(main.getSupportFragmentManager(), OpenChestDialog.class));
        // A failed payment opens no chest and leaves the count at 2/3.
        assertEquals("宝箱 2/3", label(R.id.tv_tab_content));
    }

    @Test
    public void dailyChestOnStart() {
        start();
        DayBoxDialog daily = dialog(DayBoxDialog.class);
        assertTrue(text(daily.getView()).startsWith("每日宝箱"));
        click(daily.getView().findViewById(R.id.btn_ok));
        OpenChestDialog open = dialog(OpenChestDialog.class);
        Waits.until(() -> text(open.getView()).equals("20游戏币 | 1个碎片 |"));
        // the box again, one task at a time until the first of its two prizes shows
        open.setChestData((OpenBoxBean) open.getArguments().getSerializable("mOpenBoxBean"));
        for (long end = System.currentTimeMillis() + 10_000; !text(open.getView()).equals("20游戏币 |") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("20游戏币 |", text(open.getView()));
        // a new box while the second prize is still to come: only the new box shows
        open.setChestData(new Gson().fromJson("{boxId:2,details:[{name:'5游戏币',type:1}]}", OpenBoxBean.class));
        Waits.until(() -> text(open.getView()).equals("5游戏币 |"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("5游戏币 |", text(open.getView()));
    }

    /** A gift link of a prize of phone 13911110002, stored as the start from the link stores it. */
    private void receiveGift() {
        // The sender logs in first so that the prize and the gift link are theirs.
        backend.loggedIn("13911110002");
        backend.addPrize("1");
        Uri link = Uri.parse(backend.giftLink("13911110002"));
        // The session goes back to the recipient, whose phone is the one login used.
        UserManager.getInstance().setUserInfo(backend.loggedIn("13911110001"));
        // The three keys are the ones StartTest checks after a launch from a gift link, so start
        // finds the gift exactly as it would after such a launch.
        SpUtils.putString("acceptGivenId", link.getQueryParameter("givenId"));
        SpUtils.putString("acceptGivenCode", link.getQueryParameter("givenCode"));
        SpUtils.putString("sendUserName", link.getQueryParameter("sendUserName"));
    }

    @Test
    public void receivedGiftAcceptedOrRefused() {
        receiveGift();
        start();
        ReceiveGiftDialog ask = dialog(ReceiveGiftDialog.class);
        // The sender is named from their phone: 13911110002 appears as 玩家0002.
        assertTrue(text(ask.getView()).contains("玩家0002送给你一个娃娃，是否接受？"));
        click(ask.getView().findViewById(R.id.btn_enter));
        SuccessReceiveDialog got = dialog(SuccessReceiveDialog.class);
        assertTrue(text(got.getView()).startsWith("皮卡丘公仔"));
        click(got.getView().findViewById(R.id.btn_see));
        // The see button leads to MyPrizeActivity, which is checked through the next started
        // intent.
        assertEquals(MyPrizeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        // The first activity is destroyed so that the second round starts fresh. start replaces
        // controller, and close then destroys the second activity.
        controller.pause().stop().destroy();

        receiveGift();
        start();
        click(dialog(ReceiveGiftDialog.class).getView().findViewById(R.id.btn_cancel));
        assertEquals("已拒绝赠送，娃娃已退回给好友 | 我自己抓 |", text(dialog(RefusingGiftsDialog.class).getView()));
    }

    @Test
    public void pushedMessagesShowOneAfterAnother() {
        // Both messages are queued before start. The second alert shows only after the first one's
        // positive button is clicked.
        backend.push("第一条");
        backend.push("第二条");
        start();
        Waits.until(() -> shownAlert() != null);
        assertEquals("第一条 | 知道了 |", text(shownAlert().getWindow().getDecorView()));
        click(shownAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("第二条 | 知道了 |", text(shownAlert().getWindow().getDecorView()));
    }
}
