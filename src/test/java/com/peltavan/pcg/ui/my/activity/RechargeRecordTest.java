/*
 * Drives the recharge-history screen under Robolectric, always reached the way a user does:
 * tapping the title-bar view of a started RechargeActivity and relaunching the intent that tap
 * started. Tests seed the backend, wait on text gathered from the whole window, and null the
 * shadowed ConnectivityManager's active network to force the no-network page. They then recover
 * through retry(), which clicks the failure page. open() sets both controllers and close()
 * destroys them after each test, the history screen first.
 */
package com.peltavan.pcg.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.ui.my.adapter.RechargeRecordAdapter;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Recharge history, opened from the recharge screen's title bar (充值记录). */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordTest {
    /**
     * The screen the history was opened from, kept only so close() can destroy it as well.
     */
    private ActivityController<RechargeActivity> recharge;
    private ActivityController<RechargeRecordActivity> controller;

    /**
     * Both controllers are set only by open(), which every test calls; a test without it would
     * leave them null here.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();
        recharge.pause().stop().destroy();
    }

    /**
     * Asserting the captured intent's target proves the tap navigates to the history screen.
     * Building the activity from that same intent passes on whatever extras the recharge screen
     * put in it; setup() takes it through create to resume.
     */
    private RechargeRecordActivity open() {
        recharge = Screens.start(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        recharge.get().findViewById(R.id.tv_right).performClick();
        Intent intent = Screens.nextIntent();
        assertEquals(RechargeRecordActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The checks below rely on separate views' texts being joined, so a leading "| " pins a match
     * to the start of one view's text.
     */
    private static String texts(RechargeRecordActivity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void pagesLoadMoreAndPullToRefresh() {
        Screens.login("13900001106");
        Backend backend = BackendServer.backend();
        // Record i is worth 10 * i coins at ¥i, so record 21 shows 充值210币 and ¥21. The 21 records
        // are one more than a page, since a refresh over 22 records leaves 20 in the adapter, so
        // record 1 arrives only by load-more.
        for (int i = 1; i <= 21; i++) {
            backend.addRecharge(i, 10 * i);
        }
        RechargeRecordActivity screen = open();
        Waits.until(() -> texts(screen).contains("充值210币") && texts(screen).contains("¥21"));
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Offline, the next page fails to the no-network page; its retry online brings the list back.
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling to the last row asks for page two while offline.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Waits.until(() -> texts(screen).contains("网络连接失败，请检查网络"));
        // The saved NetworkInfo is restored before the retry so that the retry's request can go
        // out.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry(screen);
        // A bare 充值10币 would also match 充值110币 and 充值210币; the "| " prefix makes this the text of
        // record 1, the only one on page two.
        Waits.until(() -> texts(screen).contains("| 充值10币"));
        // The 20 rows of page one plus record 1 give 21, so the retried page was appended rather
        // than dropped.
        assertEquals(21, ((RechargeRecordAdapter) list.getAdapter()).getData().size());

        backend.addRecharge(22, 220);
        SwipeToLoadLayout refresh = screen.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        list.scrollToPosition(0);
        // Refresh starts again from page one, so record 22 (220 coins) shows and only a page of 20
        // stays (22 down to 3). Waiting for isRefreshing to clear makes sure the refresh has
        // finished before the count is read.
        Waits.until(() -> texts(screen).contains("充值220币") && !refresh.isRefreshing());
        assertEquals(20, ((RechargeRecordAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void emptyErrorAndNoNetworkPages() {
        Screens.login("13900001107");
        RechargeRecordActivity screen = open();
        Waits.until(() -> texts(screen).contains("您还没有充值记录哟"));

        // Only the next recharge/list call fails, and with that message. The refresh started below
        // is that call, and the retries after it are not failed.
        BackendServer.backend().failNext("recharge/list", 1, "服务器维护中");
        ((SwipeToLoadLayout) screen.findViewById(R.id.refresh)).setRefreshing(true);
        Waits.until(() -> texts(screen).contains("服务器维护中 | 点击重试"));

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        retry(screen);
        Waits.until(() -> texts(screen).contains("网络连接失败，请检查网络"));

        shadowOf(cm).setActiveNetworkInfo(online);
        retry(screen);
        Waits.until(() -> texts(screen).contains("您还没有充值记录哟"));
    }

    /** Taps the failure page (its 点击重试 line sits in it). */
    private static void retry(RechargeRecordActivity screen) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "点击重试", View.FIND_VIEWS_WITH_TEXT);
        // The text view itself is not the tap target, so its parent is clicked. performClick
        // returns true only when a click listener ran; get(0) throws if no 点击重试 text is showing.
        assertTrue(((View) found.get(0).getParent()).performClick());
    }
}
