/*
 * Tests the in-app web page and the game page under Robolectric. Each test logs a user in and
 * calls a screen's static start method from a bare host activity. open() then builds the screen
 * from the Intent that call queued. Assertions read the shadow WebView: the loaded URL and
 * headers, the WebViewClient's link routing, and the JavaScript interface registered as "native".
 * Bridge calls go through page(), so they run off the main thread as page script would. The test
 * then reads the next started Intent, toasts and dialogs. The controller field always holds the
 * screen open() built last, and close() tears it down.
 */
package com.peltavan.pcg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.main.activity.GameWebViewActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web page and the H5 game page, with the bridge `native` their pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The Robolectric application. Its shadow keeps the queue of started activities, which login()
     * empties.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open(). close() calls through it unconditionally, so every test here must call
     * open() at least once.
     */
    private ActivityController<?> controller;
    /**
     * Filled in login(). Both screens are expected to send it as the userToken header, and the
     * game page also appends it to its URL.
     */
    private String token;
    /**
     * Used only as the Context passed to the static start methods.
     */
    private Activity host;

    @Before
    public void login() {
        token = Screens.login("13900001410").getUserToken();
        // setup() drives create, start and resume, so host is a live activity before a start
        // method uses it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops Intents fired while logging in and building host, so later reads of the queue see
        // only what the test itself triggers.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() {
        // Ends the screen's lifecycle in order. If a test opened two screens, only the last one is
        // still referenced here.
        controller.pause().stop().destroy();
        host.finish();
    }

    /** Opens the screen from the Intent its start method asked for. */
    private <T extends Activity> T open(Class<T> cls) {
        // Building from the queued Intent means the url and title extras reach onCreate exactly as
        // the start method packed them.
        ActivityController<T> c = Robolectric.buildActivity(cls, Screens.nextIntent()).setup();
        controller = c;
        return c.get();
    }

    /** Runs a bridge call on a thread of its own, as the page's JavaScript would, and idles. */
    private static void page(Runnable call) {
        // A separate thread stands in for the script thread. The bridge methods must then hand any
        // UI work to the main looper themselves.
        Thread thread = new Thread(call);
        thread.start();
        try {
            // join() makes the bridge method finish before the test goes on. An interrupt is
            // turned into a test failure rather than swallowed.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The condition holds at once, so this only gives the main looper its idle pass. Work the
        // bridge posted runs before the caller asserts.
        Waits.until(() -> true);
    }

    private static String intentOf(Intent intent) {
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void webPageLoadsWithTheTokenShowsProgressGoesBackAndHandsPayLinksOn() {
        WebViewActivity.startWithTitle(host, "http://h5.example/event", "活动");
        WebViewActivity page = open(WebViewActivity.class);
        View bar = page.findViewById(R.id.toolbar);
        // The toolbar texts include the back label and the title passed to startWithTitle.
        assertEquals("返回 | 活动 |", Screens.texts(bar));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://h5.example/event", shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("userToken"));
        // Mixed content is expected to be refused, so an https page could not pull http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(web).getWebViewClient();
        ProgressBar progress = page.findViewById(R.id.progressbar);
        // Progress is driven by hand through the captured clients. The bar must be visible with
        // the value the chrome client was given.
        client.onPageStarted(web, "http://h5.example/event", null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(progress.isShown());
        assertEquals(60, progress.getProgress());
        // Two history entries give goBack() somewhere to go. Once the page finishes, the close
        // button appears and the bar hides.
        shadowOf(web).pushEntryToHistory("http://h5.example/event");
        shadowOf(web).pushEntryToHistory("http://h5.example/detail");
        client.onPageFinished(web, "http://h5.example/detail");
        assertFalse(progress.isShown());
        assertTrue(page.findViewById(R.id.tv_close).isShown());

        // Pay links go to the app that handles them; links on the page's host stay in the page,
        // other sites open in the browser.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?saId=10000007"));
        // A pay scheme is overridden (true) and handed to another app as ACTION_VIEW with the same
        // URI.
        assertEquals(Intent.ACTION_VIEW + " alipays://platformapi/startapp?saId=10000007", intentOf(Screens.nextIntent()));
        // Same host as the loaded page, even on https: not overridden, so the WebView loads it
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.example/other"));
        // A foreign host is overridden and opened with ACTION_VIEW in whatever app handles it.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example.org/today"));
        assertEquals(Intent.ACTION_VIEW + " https://news.example.org/today", intentOf(Screens.nextIntent()));

        // Back goes back in the page first, then leaves; close leaves at once.
        page.findViewById(R.id.tv_left).performClick();
        // With history present, back calls goBack exactly once and the activity keeps running.
        // Close then finishes it outright.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.tv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageBridgeSendsCopiesCallsSharesAndOpensScreens() {
        WebViewActivity.start(host, "http://h5.example/help");
        WebViewActivity page = open(WebViewActivity.class);
        // The interface registered under "native" is cast to JsBridge so the test can call its
        // methods directly.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("native");

        // Expected to become ACTION_SENDTO to smsto:<number>, with the text in the sms_body extra.
        page(() -> bridge.sendMessage("10086", "邀请码IV1"));
        Intent sms = Screens.nextIntent();
        assertEquals(Intent.ACTION_SENDTO + " smsto:10086", intentOf(sms));
        assertEquals("邀请码IV1", sms.getStringExtra("sms_body"));

        // The argument is JSON: "text" goes to the clipboard and "tip" is shown as a toast.
        page(() -> bridge.copyTextMethod("{\"text\":\"IV10001\",\"tip\":\"已复制邀请码\"}"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IV10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制邀请码", ShadowToast.getTextOfLatestToast());

        // No dial happens until the confirm dialog's positive button is pressed. The dialog shows
        // the number as given.
        page(() -> bridge.callPhoneMethod("400-800-1234"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("拨号确认 | 400-800-1234"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dial Intent can be posted after the click, so the test waits for it to appear in the
        // queue.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The dashes are stripped in the tel: URI: 400-800-1234 becomes tel:4008001234. The action
        // is ACTION_DIAL, not a direct call.
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", intentOf(Screens.nextIntent()));

        // Share type 1 puts 分享 in the title bar; any other type shares at once.
        String share = "{\"share_url\":\"http://h5.example/s\",\"share_title\":\"抓娃娃\",\"share_body\":\"来玩\",\"share_logo\":\"http://img.example/l.png\",\"type\":";
        // Reset so the zero toast count below shows that type 1 did not share yet.
        ShadowToast.reset();
        page(() -> bridge.shareMethod(share + "1}"));
        View right = page.findViewById(R.id.tv_right);
        assertEquals("分享", ((android.widget.TextView) right).getText().toString());
        // Type 1 only sets up the right-hand button. The share happens, with its success toast, on
        // the later click.
        assertEquals(0, ShadowToast.shownToastCount());
        right.performClick();
        Waits.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        page(() -> bridge.shareMethod(share + "2}"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // isShowRight relabels the same right button. A link on the page's host opens a new
        // WebViewActivity with a url extra, and a foreign host goes out via ACTION_VIEW.
        page(() -> bridge.isShowRight("规则", "http://h5.example/rule"));
        assertEquals("规则", ((android.widget.TextView) right).getText().toString());
        right.performClick();
        Intent rule = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("http://h5.example/rule", rule.getStringExtra("url"));
        page(() -> bridge.isShowRight("帮助", "https://help.example.org/rule"));
        right.performClick();
        assertEquals(Intent.ACTION_VIEW + " https://help.example.org/rule", intentOf(Screens.nextIntent()));

        page(bridge::showPay);
        assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        // Called on the test thread directly since it just returns a value. The result is 32
        // lowercase hex characters, and changing the last argument from 99 to 100 changes it.
        String sign = bridge.getSign("1", "21", "pay", "99");
        assertTrue(sign.matches("[0-9a-f]{32}"));
        assertNotEquals(sign, bridge.getSign("1", "21", "pay", "100"));

        // Shows the text as a toast and finishes the page.
        page(() -> bridge.hintResultAndFinish("领取成功"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void gamePageLoadsWithTheTokenAndItsBridgeAsksForPayOrEnds() {
        GameWebViewActivity.start(host, "http://h5.example/game?gameId=1");
        GameWebViewActivity game = open(GameWebViewActivity.class);
        WebView web = game.findViewById(R.id.web_view);
        // The URL already has a query, so the token is joined with "&token=".
        assertEquals("http://h5.example/game?gameId=1&token=" + token, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("userToken"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the page's own host stays in the game WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://h5.example/game?gameId=1&level=2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example.org/today"));
        assertEquals(Intent.ACTION_VIEW + " https://news.example.org/today", intentOf(Screens.nextIntent()));
        GameWebViewActivity.GameJsInterface bridge = (GameWebViewActivity.GameJsInterface) shadowOf(web).getJavascriptInterface("native");

        // The game bridge's showPay toasts before opening the recharge screen.
        page(bridge::showPay);
        assertEquals("游戏币不足请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertTrue(bridge.getSign("2", "21", "pay", "99").matches("[0-9a-f]{32}"));
        page(() -> bridge.hintResultAndFinish("得分99"));
        assertEquals("得分99", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());

        // With no user saved the page opens without a token.
        controller.pause().stop().destroy();
        // Clears the saved user, so the page has no token to add.
        UserManager.getInstance().setUserInfo(null);
        GameWebViewActivity.start(host, "http://h5.example/game?gameId=1");
        web = open(GameWebViewActivity.class).findViewById(R.id.web_view);
        // With no user, the URL is loaded exactly as passed, with no token parameter.
        assertEquals("http://h5.example/game?gameId=1", shadowOf(web).getLastLoadedUrl());
    }
}
