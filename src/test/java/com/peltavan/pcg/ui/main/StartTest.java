/*
 * Covers the way from LaunchActivity to the login or main screen: permissions, the offline dialog,
 * a cached launcher ad, SMS login, the IM session, logout, a 401 answer and links the app is
 * opened with. grant resets the backend, clears the user and the IM session, and grants both
 * permissions, so each test turns on denial or offline itself. open builds activities fully and
 * records their controllers, and close destroys them all. Navigation is checked through
 * Robolectric's queue of started activities: launch waits until LaunchActivity has started
 * something, and Screens.nextIntent takes the next intent, so screens are checked in the order
 * they were started, or are opened from that intent. session stores the user and serves the bound
 * push service, which must happen before the main screen starts.
 */
package com.peltavan.pcg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.cache.DataCache;
import com.peltavan.pcg.im.ImSessionHelper;
import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementList;
import com.peltavan.pcg.ui.main.fragment.AdvertisementFragment;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.DateTools;
import com.peltavan.pcg.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The start: permissions, the network check, the launcher ad, login, the IM session, logout and
 * the links the app is opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The two permissions the launch asks for. grant gives both, and the permissions test denies
     * both.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened in a test, destroyed in close in the order they were opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void grant() {
        // The backend is reset first because tests read its SMS codes, prizes and gift links.
        BackendServer.backend().reset();
        UserManager.getInstance().setUserInfo(null);
        // Logging out of IM here means that getLoginUser reflects only what the test itself does.
        ImSessionHelper.logout(null);
        shadowOf(app).grantPermissions(PHONE, STORAGE);
    }

    @After
    public void close() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ImSessionHelper.logout(null);
        Screens.stopBoundServices();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the whole create-to-resume sequence, so a dialog shown during start is
        // already there when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Saves user in the session and serves the push service the main screen binds. */
    private static void session(UserInfo user) {
        UserManager.getInstance().setUserInfo(user);
        Screens.serveBoundServices();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private LaunchActivity launch(Intent intent) {
        LaunchActivity launch = open(LaunchActivity.class, intent);
        // peekNextStartedActivity does not consume the intent, so callers still take it with
        // Screens.nextIntent.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return launch;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartReachesTheLoginScreen() {
        launch(launcher());
        LoginActivity login = open(LoginActivity.class, Screens.nextIntent());
        assertTrue(login.findViewById(R.id.et_phone).isShown());
    }

    @Test
    public void savedSessionReachesTheHomeTab() {
        UserInfo user = Screens.login("13900000001");
        Screens.serveBoundServices();
        launch(launcher());
        // The IM login happens during the launch, before the main screen is opened.
        assertEquals(user.getIdentifier(), ImSessionHelper.getLoginUser());
        MainActivity main = open(MainActivity.class, Screens.nextIntent());
        Waits.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("宝箱"));
        assertTrue(main.findViewById(R.id.tb_home).isSelected());
    }

    @Test
    public void refusedPermissionsAreAskedAgainOrLeadToTheSettings() {
        shadowOf(app).denyPermissions(PHONE, STORAGE);
        LaunchActivity launch = open(LaunchActivity.class, launcher());
        // The request the launch made on creation. The test then answers it by hand with a refusal
        // for both permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With a rationale wanted for both permissions, the refusal leads to an explaining dialog,
        // and its positive button asks again, which gives a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("获取手机信息"));
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(launch).getLastRequestedPermission();
        assertNotEquals(asked, again);

        // Only PHONE stops wanting a rationale while STORAGE still wants one, and the
        // missing-permission dialog still follows. One permission refused without a rationale is
        // therefore enough to lead to settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        launch.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, refused);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("缺少必要权限"));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(launch).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void offlineStartOffersExitOrSettings() {
        // A null active network is what makes the launch show the offline dialog, whose positive
        // button opens the general settings.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LaunchActivity launch = open(LaunchActivity.class, launcher());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("网络不可用"));
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
    }

    /** Jobs 3 and 8: a cached ad is shown, then the main screen and the page the launch named. */
    @Test
    public void cachedAdThenMainScreenAndThePageOfTheLaunch() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis(), day = 24 * 3_600_000L;
        // The ad is valid from one day before now to one day after, with its dates written in the
        // pattern built above, so it is in effect whatever the time of the run.
        AdvertisementBean ad = new Gson().fromJson("{\"img\":\"http://img.example/ad.png\",\"effectiveTime\":\""
                + format.format(new Date(now - day)) + "\",\"invalidTime\":\"" + format.format(new Date(now + day)) + "\"}", AdvertisementBean.class);
        // The list is cached under "launcher" and dated today.
        DataCache.put(new AdvertisementList(Collections.singletonList(ad), DateTools.getCurrentDate()), "launcher");
        // A last-shown time of 0 lets the ad show on this launch. The second launch comes within
        // 30 minutes of it and skips the ad.
        SpUtils.putLong("spShowTime", 0);
        session(Screens.login("13900000002"));

        LaunchActivity launch = open(LaunchActivity.class, launcher().putExtra("url", "http://h5.example/event").putExtra("title", "活动"));
        Waits.until(() -> launch.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AdvertisementFragment);
        assertTrue(launch.findViewById(R.id.tv_skip).isShown());
        // While the ad shows, nothing has been started yet. Afterwards the named web page is
        // started first and the main screen second.
        assertNull(shadowOf(app).peekNextStartedActivity());
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), screen(page));
        assertEquals("http://h5.example/event", page.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));

        // The ad was shown less than 30 minutes ago: straight on.
        LaunchActivity second = launch(launcher());
        assertNull(second.getSupportFragmentManager().findFragmentById(R.id.fl_content));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));
    }

    @Test
    public void loginWithTheSmsCodeSavesTheUserAndOpensTheMainScreen() {
        String phone = "13900000003";
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        Waits.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.backend().smsCode(phone);

        EditText codeField = login.findViewById(R.id.et_code);
        // The wrong code is chosen so that it always differs from the real one: "1111" if the real
        // code is "0000", otherwise "0000".
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.tv_login).performClick();
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code saves no user.
        assertNull(UserManager.getInstance().getUserInfo());

        codeField.setText(code);
        login.findViewById(R.id.tv_login).performClick();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));
        UserInfo user = UserManager.getInstance().getUserInfo();
        assertFalse(user.getUserToken().isEmpty());
        assertFalse(user.getImUserSign().isEmpty());
        assertEquals(user.getIdentifier(), ImSessionHelper.getLoginUser());
    }

    @Test
    public void imLoginErrorGoesBackToTheLoginScreen() {
        UserInfo user = Screens.login("13900000004");
        // An empty IM signature makes the IM login fail, so the launch goes to the login screen
        // and no IM user is set.
        user.setImUserSign("");
        session(user);
        launch(launcher());
        assertEquals(LoginActivity.class.getName(), screen(Screens.nextIntent()));
        assertEquals("", ImSessionHelper.getLoginUser());
    }

    @Test
    public void logoutFromTheMyTabEndsTheSessionAndOpensTheLoginScreen() {
        session(Screens.login("13900000005"));
        launch(launcher());
        MainActivity main = open(MainActivity.class, Screens.nextIntent());
        main.findViewById(R.id.tb_my).performClick();
        Waits.until(() -> main.findViewById(R.id.btn_login_out) != null);
        main.findViewById(R.id.btn_login_out).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否退出登录？"));
        // The confirmation dialog's enter button confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(Screens.nextIntent()));
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals("", ImSessionHelper.getLoginUser());
        assertTrue(main.isFinishing());
    }

    @Test
    public void requestAnswered401LogsOut() {
        session(Screens.login("13900000006"));
        launch(launcher());
        Intent mainIntent = Screens.nextIntent();
        // The 401 is queued before the main screen opens, so the home screen's box/index load
        // receives it.
        BackendServer.backend().httpErrorNext("box/index", 401);
        open(MainActivity.class, mainIntent);
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(Screens.nextIntent()));
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals("", ImSessionHelper.getLoginUser());
    }

    @Test
    public void giftLinkStoresTheGiftAndOpensTheMainScreen() {
        Backend backend = BackendServer.backend();
        backend.loggedIn("13900000007");
        backend.addPrize("1");
        Uri link = Uri.parse(backend.giftLink("13900000007"));
        session(backend.loggedIn("13900000008"));

        // A gift link opens the main screen and stores its three query values under the keys
        // MainScreenTest seeds.
        launch(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));
        assertEquals(link.getQueryParameter("givenId"), SpUtils.getString("acceptGivenId"));
        assertEquals(link.getQueryParameter("givenCode"), SpUtils.getString("acceptGivenCode"));
        assertEquals(link.getQueryParameter("sendUserName"), SpUtils.getString("sendUserName"));

        // A link of any other kind only opens the main screen.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/other")));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));

        // A link's page opens when it is one of the app's own pages; a page elsewhere is not opened.
        String page = "http://h5.example/event";
        // The page URL travels encoded in the url query parameter, and h5.example counts as one of
        // the app's own pages, so the page is started before the main screen.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/event?url=" + Uri.encode(page))));
        assertEquals(page, Screens.nextIntent().getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/event?url=" + Uri.encode("http://news.example.org/a"))));
        assertEquals(MainActivity.class.getName(), screen(Screens.nextIntent()));
        // Nothing else is queued, so the page on news.example.org was not opened.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
