package com.peltavan.pcg.ui.my;

import static com.peltavan.pcg.server.BackendServer.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.GiveActivity;
import com.peltavan.pcg.ui.my.activity.LogisticsInfoActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyGivenDetailsActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.dialog.CashYuWaDialog;
import com.peltavan.pcg.ui.my.dialog.RechargePaymentDialog;
import com.peltavan.pcg.ui.my.fragment.FragmentSwitching;
import com.peltavan.pcg.ui.my.fragment.GiveAwayFragment;
import com.peltavan.pcg.ui.my.fragment.MyPrizeFragment;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.umeng.socialize.ShareStandIn;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The prizes screen (我的奖品) and the screens it opens: tabs, income, detail, mail, exchange, gifts. */
@RunWith(RobolectricTestRunner.class)
public class PrizesTest {
    private final List<Activity> opened = new ArrayList<>();
    private MyPrizeActivity prizes;

    @Before
    public void open() {
        Screens.login("13900000012");
        SpUtils.putBoolean("isVip", false);
    }

    @After
    public void close() throws ReflectiveOperationException {
        ShareStandIn.setFailing(false);
        // The double-tap guard keeps the time of the last tap; the next test's clock starts over.
        Field lastTap = LoadingUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -500);
        for (Activity a : opened) {
            a.finish();
        }
        Waits.until(() -> true);
        Screens.stopBoundServices();
    }

    private void start() {
        ActivityController<MyPrizeActivity> c = Screens.start(MyPrizeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyPrizeActivity.class));
        prizes = c.get();
        opened.add(prizes);
    }

    private <T extends Activity> T next(Class<T> cls) {
        T screen = Screens.next(cls);
        opened.add(screen);
        return screen;
    }

    /** The page of a tab: MyPrizeFragment of a status, or the given-away list. */
    private Fragment tab(Class<?> cls, int status) {
        Fragment switching = prizes.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        for (Fragment f : ((FragmentSwitching) switching).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("prize_status") == status)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName() + " " + status);
    }

    private static RecyclerView list(Object screen) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Fragment) screen).getView();
        return root.findViewById(R.id.swipe_target);
    }

    private static String texts(Object screen) {
        return Screens.texts(screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Fragment) screen).getView());
    }

    /** A tap, then the time a finger takes to the next one. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for a row at position and taps it. */
    private static void tapRow(RecyclerView rv, int position) {
        Waits.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Waits.until(() -> true);
    }

    private static void waitToast(String text) {
        Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger pulls the list's refresh layout down and lets go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void prizeTabsPageRefreshAndShowEmptyAndErrorStates() {
        for (int i = 0; i < 19; i++) {
            backend().addPrize("3");
        }
        start();
        Fragment kept = tab(MyPrizeFragment.class, 1);
        RecyclerView rv = list(kept);
        Waits.until(() -> rv.getAdapter().getItemCount() >= 20);
        assertTrue(texts(tab(MyPrizeFragment.class, 3)).contains("您还没有获得奖品哦"));

        // the second page fails: the error is told, and the retry asks for that page again
        backend().failNext("gameOrder/list", 1, "网络繁忙");
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitToast("网络繁忙");
        Waits.until(() -> rv.findViewById(R.id.load_more_load_fail_view) != null && rv.findViewById(R.id.load_more_load_fail_view).isShown());
        tapRow(rv, 20);
        Waits.until(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 21);

        // back at the top, a pull reloads page 1; a failed one is told
        rv.scrollToPosition(0);
        Waits.until(() -> !rv.canScrollVertically(-1));
        backend().failNext("gameOrder/list", 1, "服务器开小差了");
        pull(kept.getView().findViewById(R.id.refresh));
        waitToast("服务器开小差了");
    }

    @Test
    public void depositTabShowsIncomeAndItsHelp() {
        backend().elapse(2 * 24 * 3_600_000L);
        start();
        Fragment kept = tab(MyPrizeFragment.class, 1);
        Waits.until(() -> texts(kept).contains("昨日收益：2 币"));
        assertTrue(texts(kept).contains("累计收益：4 币"));

        kept.getView().findViewById(R.id.iv_doubt).performClick();
        Waits.until(() -> true);
        DialogFragment help = (DialogFragment) kept.getChildFragmentManager().findFragmentByTag(CashYuWaDialog.class.getSimpleName());
        assertTrue(Screens.texts(help.getDialog().getWindow().getDecorView()).contains("寄售收益"));
        help.getDialog().findViewById(R.id.btn_ok).performClick();
        Waits.until(() -> kept.getChildFragmentManager().findFragmentByTag(CashYuWaDialog.class.getSimpleName()) == null);
    }

    @Test
    public void shippedPrizeDetailPlaysItsVideoAndShowsLogistics() {
        int id = backend().addPrize("3");
        backend().ship(id);
        start();
        Fragment shipped = tab(MyPrizeFragment.class, 3);
        tapRow(list(shipped), 0);
        MyPrizeDetailsActivity detail = next(MyPrizeDetailsActivity.class);
        Waits.until(() -> texts(detail).contains("路飞手办"));
        assertTrue(texts(detail).contains("已发货"));

        tap(detail.findViewById(R.id.ibt_catch_video));
        assertTrue(next(PlayVideoActivity.class).getIntent().getStringExtra("videoUrl").endsWith("/record/" + id + ".mp4"));

        tap(detail.findViewById(R.id.tv_lookat_logistics));
        LogisticsInfoActivity logistics = next(LogisticsInfoActivity.class);
        assertTrue(texts(logistics).contains("SF" + (100000 + id)));
        assertTrue(texts(logistics).contains("上海市浦东新区张江路1号"));
    }

    @Test
    public void mailOnePrizeAsksPostageWhoseUnpaidFeeIsReleased() {
        start();
        tab(MyPrizeFragment.class, 1).getView().findViewById(R.id.tv_send).performClick();
        MailPrizeActivity mail = next(MailPrizeActivity.class);
        tapRow(list(mail), 0);
        Waits.until(() -> texts(mail).contains("运费：¥10"));
        assertTrue(texts(mail).contains("已经勾选：1 个"));

        mail.findViewById(R.id.tv_apply).performClick();
        Waits.until(() -> mail.getSupportFragmentManager().findFragmentByTag(RechargePaymentDialog.class.getSimpleName()) != null);
        DialogFragment pay = (DialogFragment) mail.getSupportFragmentManager().findFragmentByTag(RechargePaymentDialog.class.getSimpleName());
        assertTrue(Screens.texts(pay.getDialog().getWindow().getDecorView()).contains("¥10"));
        tap(pay.getDialog().findViewById(R.id.alipay_layout));
        tap(pay.getDialog().findViewById(R.id.tv_ok));
        waitToast("支付失败");
        Waits.until(() -> backend().unpaidOrders() == 0);
    }

    @Test
    public void exchangePrizesForCoins() {
        int coins = backend().coins();
        start();
        tab(MyPrizeFragment.class, 1).getView().findViewById(R.id.tv_exchange_game_currency).performClick();
        CashPrizesActivity cash = next(CashPrizesActivity.class);
        tapRow(list(cash), 0);
        tapRow(list(cash), 1);
        assertTrue(texts(cash).contains("已经勾选：2 个"));
        cash.findViewById(R.id.tv_exchange).performClick();
        waitToast("兑换成功，获得250游戏币");
        assertEquals(coins + 250, backend().coins());
        Waits.until(() -> texts(cash).contains("您还没有可兑换的奖品哦"));
    }

    @Test
    public void giftIsForVipsAndAFailedShareCancelsIt() {
        start();
        View give = tab(MyPrizeFragment.class, 1).getView().findViewById(R.id.ll_give);
        give.performClick();
        waitToast("充值成为VIP即可解锁赠送功能");

        SpUtils.putBoolean("isVip", true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        give.performClick();
        GiveActivity gift = next(GiveActivity.class);
        tapRow(list(gift), 0);
        gift.findViewById(R.id.btn_wechat).performClick();
        waitToast("赠送成功");
        Waits.until(() -> list(gift).getAdapter().getItemCount() == 1);

        ShareStandIn.setFailing(true);
        tapRow(list(gift), 0);
        gift.findViewById(R.id.btn_wechat).performClick();
        // the refused gift is cancelled: its prize comes back to the list
        Waits.until(() -> backend().gifts(3) == 1);
        pull(gift.findViewById(R.id.refresh));
        Waits.until(() -> !((SwipeToLoadLayout) gift.findViewById(R.id.refresh)).isRefreshing());
        assertTrue(texts(gift).contains("维尼熊"));
    }

    @Test
    public void givenListOpensItsDetail() {
        backend().failNext("given", 1, "赠送记录加载失败");
        start();
        waitToast("赠送记录加载失败");
        Fragment given = tab(GiveAwayFragment.class, 0);
        assertFalse(texts(given).contains("未被领取"));

        backend().giftLink("13900000012");
        pull(given.getView().findViewById(R.id.refresh));
        Waits.until(() -> texts(given).contains("未被领取"));
        tapRow(list(given), 0);
        MyGivenDetailsActivity detail = next(MyGivenDetailsActivity.class);
        Waits.until(() -> texts(detail).contains("皮卡丘公仔"));
        assertTrue(texts(detail).contains("未被领取"));
    }
}
