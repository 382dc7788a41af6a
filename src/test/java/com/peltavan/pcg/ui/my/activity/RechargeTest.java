package com.peltavan.pcg.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AliPayStandIn;
import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen: offers, buying a card, a price with a coupon or a package, the countdown reload. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private ActivityController<RechargeActivity> controller;

    @After
    public void close() {
        AliPayStandIn.setPaid(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the screen as RechargeActivity.start does and waits for its offers. */
    private RechargeActivity open(String gradientId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        // Without the extra the screen is opened with no gradient preselected, as the tests that
        // pass null expect.
        if (gradientId != null) {
            intent.putExtra("gradientId", gradientId);
        }
        controller = Screens.start(RechargeActivity.class, intent);
        RechargeActivity screen = controller.get();
        // 元礼包 is part of the package offer's text, so its appearance marks that the offers have
        // loaded.
        Waits.until(() -> text(screen).contains("元礼包"));
        return screen;
    }

    private static String text(RechargeActivity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    private static String balance(RechargeActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_account_balance)).getText().toString();
    }

    /**
     * The wait covers a dialog that is shown by a posted transaction; a fragment under the tag
     * that is no DialogFragment fails the cast.
     */
    private static DialogFragment dialog(RechargeActivity screen, String tag) {
        Waits.until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View sheet(RechargeActivity screen) {
        return dialog(screen, "RechargePaymentDialog").getDialog().getWindow().getDecorView();
    }

    /**
     * getChildAt indexes the views attached now, which matches the adapter position only while the
     * list is scrolled to its top, as it is right after open().
     */
    private static void tapRow(View root, int listId, int position) {
        ((RecyclerView) root.findViewById(listId)).getChildAt(position).performClick();
    }

    /** A tap, then the looper runs: ButterKnife takes no second tap before its posted re-enable. */
    private static void click(View view) {
        assertTrue(view.performClick());
        Waits.until(() -> true);
    }

    /**
     * valueOf turns the latest toast's CharSequence, or null before any toast, into a String that
     * equals can compare.
     */
    private static void waitToast(String text) {
        Waits.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void showsBalanceOffersAndPreselectsTheGradientPassedIn() {
        Screens.login("13900001101");
        // Offers with time left that are no discount: the timer runs without its discount line.
        BackendServer.backend().setOfferTime(3_600_000);
        // Gradient "2" is the ¥30 offer (300币 | ¥30), and the sheet then opens by itself with
        // ¥30.0 and the one coupon.
        RechargeActivity screen = open("2");
        // A fresh login starts at 100 coins, the figure the payment tests below also check stays
        // or changes.
        assertEquals("100", balance(screen));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_card)).getChildCount());
        assertTrue(text(screen).contains("300币 | ¥30"));
        assertTrue(text(screen).contains("6元礼包"));
        String sheet = Screens.texts(sheet(screen));
        // The sheet's text is the failure message, so a mismatch shows what it held.
        assertTrue(sheet, sheet.contains("¥30.0") && sheet.contains("1张优惠券"));
    }

    @Test
    public void wechatOrAlipayForACardAnswerUnpaidAndTheBalanceStays() {
        Screens.login("13900001102");
        RechargeActivity screen = open(null);
        tapRow(screen.getWindow().getDecorView(), R.id.rv_card, 0);
        View notice = dialog(screen, "PenguinDialog").getDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(notice).contains("购买周卡后，200币立即到账"));
        // The card's notice must be confirmed before the payment sheet opens.
        click(notice.findViewById(R.id.btn_enter));
        View sheet = sheet(screen);
        click(sheet.findViewById(R.id.wechat_layout));
        click(sheet.findViewById(R.id.tv_ok));
        // WeChat pay leaves the app by starting an activity, so the test waits for that intent and
        // then runs WXPayEntryActivity.
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.next(WXPayEntryActivity.class);
        waitToast("支付失败");
        assertFalse("the 支付中 loading stays", ShadowDialog.getLatestDialog().isShowing());
        // Without the reset, the first 支付失败 toast would satisfy the next waitToast at once.
        ShadowToast.reset();
        tapRow(screen.getWindow().getDecorView(), R.id.rv_card, 0);
        click(dialog(screen, "PenguinDialog").getDialog().getWindow().getDecorView().findViewById(R.id.btn_enter));
        // This round keeps the sheet's default method and also has to end unpaid.
        click(sheet(screen).findViewById(R.id.tv_ok));
        waitToast("支付失败");
        assertEquals("100", balance(screen));
    }

    @Test
    public void aCouponLowersTheTotalAndGoesWithTheOrder() {
        Screens.login("13900001103");
        AliPayStandIn.setPaid(true);
        BackendServer.backend().setPaid(true);
        RechargeActivity screen = open(null);
        tapRow(screen.getWindow().getDecorView(), R.id.rv_recharge, 1);
        View sheet = sheet(screen);
        assertTrue(Screens.texts(sheet).contains("1张优惠券"));
        click(sheet.findViewById(R.id.rp_coupon_layout));
        // Tapping the coupon row opens the coupon list inside the same sheet.
        assertTrue(sheet.findViewById(R.id.coupon_layout).isShown());
        tapRow(sheet, R.id.cp_rv, 0);
        assertEquals("合计：¥27.00", ((TextView) sheet.findViewById(R.id.tv_all_amount)).getText().toString());
        click(sheet.findViewById(R.id.tv_ok));
        waitToast("支付成功");
        // The reloaded offers (no first-recharge bonus now); the coupon went with the order, so it is used up.
        Waits.until(() -> text(screen).contains("300币 | 30元") && "700".equals(balance(screen)));
        tapRow(screen.getWindow().getDecorView(), R.id.rv_recharge, 1);
        // The old sheet's view would pass the check below, so the test waits for a new sheet.
        Waits.until(() -> !sheet(screen).equals(sheet));
        assertFalse(sheet(screen).findViewById(R.id.rp_coupon_layout).isShown());
    }

    @Test
    public void aPaidPackageWithAChestOpensTheChest() {
        Screens.login("13900001104");
        AliPayStandIn.setPaid(true);
        BackendServer.backend().setPaid(true);
        RechargeActivity screen = open(null);
        click(screen.findViewById(R.id.rp_layout));
        click(sheet(screen).findViewById(R.id.tv_ok));
        waitToast("支付成功");
        assertTrue(dialog(screen, "OpenChestDialog").getDialog().isShowing());
        // The chest dialog shows with the success toast, while the balance update arrives later,
        // so it is waited for.
        Waits.until(() -> !"100".equals(balance(screen)));
    }

    @Test
    public void theEndOfTheCountdownReloadsTheOffersInPlace() {
        Screens.login("13900001105");
        long day = TimeUnit.DAYS.toMillis(1);
        // The package offer ends at the backend's midnight, 15 s away.
        BackendServer.backend().elapse(day - System.currentTimeMillis() % day - 15_000);
        RechargeActivity screen = open(null);
        // Moving the backend 60 s on puts the reload after the offer's end, and the new coin total
        // shows whether a reload happened.
        BackendServer.backend().elapse(60_000);
        BackendServer.backend().setCoins(500);
        // 16 s of looper time runs the screen's 15 s countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Waits.until(() -> "500".equals(balance(screen)));
        // Exactly one child in each container shows the reload replaced the offer views instead of
        // adding to them.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_discount_content)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_package_content)).getChildCount());
    }
}
