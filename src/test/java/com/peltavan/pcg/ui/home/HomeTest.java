/*
 * Robolectric tests of the home tab inside MainActivity, run against the backend, each logging in
 * its own user first. openMain waits until a room name from the backend shows in the home
 * fragment, so tests begin with data loaded. Every activity controller started here goes into one
 * list, which the teardown pauses, stops and destroys before stopping bound services. Helpers find
 * the home fragment and its shown popups, click while draining the main looper, and name the class
 * of the next started screen. The tests cover coins, banner, tabs, refresh, reward and activity
 * popups, the ad preload and the room pages.
 */
package com.peltavan.pcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.cache.DataCache;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.dialog.ChampionRewardDialog;
import com.peltavan.pcg.ui.home.dialog.OperateDialog;
import com.peltavan.pcg.ui.home.dialog.RechargeActivityDialog;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.main.fragment.AdvertisementFragment;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.widgets.RoundedImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The home tab inside the main screen: its data, taps, popups, the ad preload and the room pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Every controller a test starts, including the launch screen built outside openMain, so the
     * teardown can close them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by openMain; helpers that read it fail with a NullPointerException if it was not called.
     */
    private MainActivity main;

    @After
    public void close() {
        // Each controller goes through pause, stop and destroy, in the order started, so every
        // screen ends its lifecycle before the next test.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        Screens.stopBoundServices();
    }

    /** The main screen with the home tab loaded. */
    private void openMain() {
        ActivityController<MainActivity> controller = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        started.add(controller);
        main = controller.get();
        // 海贼王 is a room name from the backend's data; its appearance shows the home data has
        // loaded.
        Waits.until(() -> Screens.texts(home().getView()).contains("海贼王"));
    }

    private HomeFragment home() {
        // The home tab is one of the main activity's top-level fragments; the AssertionError
        // covers the case where it was never added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private void resume() {
        // The first started controller is the main screen when openMain ran first; pausing and
        // resuming it makes the home tab reload, as the coin checks rely on.
        started.get(0).pause().resume();
    }

    private String coins() {
        // The coin count is the title bar's right text.
        return ((TextView) main.findViewById(R.id.tv_right)).getText().toString();
    }

    /** The home tab's popup of the given class shown last, once there is one. */
    private <T extends DialogFragment> T dialog(Class<T> cls) {
        // Polls until a popup is shown, then reads it once more, since the lambda cannot hand its
        // value back.
        Waits.until(() -> shown(cls) != null);
        return shown(cls);
    }

    private <T extends DialogFragment> T shown(Class<T> cls) {
        T last = null;
        // Popups are added to the home fragment's child manager; removing ones are skipped so a
        // closing popup is not taken for the next, and the last match wins.
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                last = cls.cast(f);
            }
        }
        return last;
    }

    private static void click(View view) {
        view.performClick();
        // Draining the main looper runs posted work, such as starting a screen or showing a popup,
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String screen(Intent intent) {
        // Answers the target class name of a started intent, which every screen check compares
        // with.
        return intent.getComponent().getClassName();
    }

    /** Coins in the title, the banner, one tab per label with its rooms; pull and resume reload. */
    @Test
    public void homeDataShowsCoinsBannerLabelsAndRoomsAndReloads() {
        Screens.login("13900000081");
        BackendServer.backend().setCoins(345);
        openMain();
        // Compared with what the backend holds once the tab loaded rather than with 345, since the
        // login reward is added on top.
        assertEquals(String.valueOf(BackendServer.backend().coins()), coins());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter().getCount());
        // Joined texts put " | " between views, so the three labels lead the tab strip in this
        // order.
        assertTrue(Screens.texts(main.findViewById(R.id.tab_layout)).startsWith("全部 | 娃娃 | 手办"));
        assertTrue(Screens.texts(home().getView()).contains("皮卡丘 | 20币/次 | 空闲中"));

        BackendServer.backend().setCoins(500);
        // A resume alone shows the 500 set on the backend, with no tap.
        resume();
        Waits.until(() -> coins().equals("500"));

        BackendServer.backend().setCoins(600);
        View refresh = main.findViewById(R.id.smartLayout);
        // A synthetic drag from y 100 to y 900 over 70 ms pulls the refresh layout, and the reload
        // it starts brings the 600 set just before.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 100, 900, 0));
        Waits.until(() -> coins().equals("600"));
    }

    /** The banner opens its web page, 申诉 the game records, the coin button the recharge screen. */
    @Test
    public void bannerAppealAndCoinButtonOpenTheirScreens() {
        Screens.login("13900000082");
        openMain();
        ViewPager banner = main.findViewById(R.id.vp_banner);
        // The first banner page opens the web screen with the banner's link in the url extra.
        click(banner.getChildAt(0));
        Intent page = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), screen(page));
        assertEquals("http://h5.example/banner1", page.getStringExtra("url"));

        TextView appeal = main.findViewById(R.id.tv_left);
        assertEquals("申诉", appeal.getText().toString());
        // The left title text opens the game records and the coin count opens the recharge screen.
        click(appeal);
        assertEquals(MyGameRecordActivity.class.getName(), screen(Screens.nextIntent()));
        click(main.findViewById(R.id.tv_right));
        assertEquals(RechargeActivity.class.getName(), screen(Screens.nextIntent()));
    }

    /** Login, coin, champion and ice rewards one after another as each closes; the recharge offer. */
    @Test
    public void rewardPopupsFollowEachOtherAndTheRechargeOfferShows() {
        Screens.login("13900000083");
        // Alerts are queued on the backend before the main screen opens, so they arrive with the
        // first home data.
        BackendServer.backend().addAlert("1", "好友赠送");
        BackendServer.backend().addAlert("3", "冠军奖励");
        // a type this version does not know is skipped
        BackendServer.backend().addAlert("6", "新奖励");
        BackendServer.backend().addAlert("5", "冰块奖励");
        openMain();
        // The recharge offer shows alongside the rewards and must still be added once all four
        // rewards are closed.
        RechargeActivityDialog offer = dialog(RechargeActivityDialog.class);
        assertTrue(Screens.texts(offer.getView()).contains("首充双倍"));
        // Each reward popup appears only after the previous one's receive button closed it: the
        // daily login first, then the alerts in the order added, without the skipped type.
        for (String title : new String[]{"每日登录奖励", "好友赠送", "冠军奖励", "冰块奖励"}) {
            ChampionRewardDialog reward = dialog(ChampionRewardDialog.class);
            assertEquals(title, ((TextView) reward.getView().findViewById(R.id.tv_title)).getText().toString());
            click(reward.getView().findViewById(R.id.btn_receive));
        }
        // No reward popup remains after the last receive, so the queue has ended.
        assertNull(shown(ChampionRewardDialog.class));
        assertTrue(offer.isAdded());
    }

    /** A reward's picture narrower than its rounded view is scaled up about its middle, so its left half fills the view's left half. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewardPictureScalesAboutItsMiddle() {
        // Native graphics mode makes the canvas really draw, so pixels can be read back. A 50x100
        // picture with a red left half, scaled about its middle to width 100, puts red over x 0 to
        // 50, so pixel 45 is red and pixel 55 is blue.
        Bitmap picture = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas leftHalf = new Canvas(picture);
        // Clipping to x 0 to 25 limits drawColor to the picture's left half.
        leftHalf.clipRect(0, 0, 25, 100);
        leftHalf.drawColor(Color.RED);
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture);
        // Laying out at 100x100 without a parent fixes the size the picture is scaled into.
        view.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(45, 50));
        assertEquals(Color.BLUE, shown.getPixel(55, 50));
    }

    /** The activity popup with this link, shown again by a resume, and its button tapped. */
    private void tapActivity(String url) {
        // The popup shown before the resume is kept, so the wait ends only when a new instance for
        // the new link appears; the same instance still shown would not count.
        OperateDialog before = shown(OperateDialog.class);
        BackendServer.backend().setActivityUrl(url);
        resume();
        Waits.until(() -> shown(OperateDialog.class) != before);
        click(shown(OperateDialog.class).getView().findViewById(R.id.btn_ok));
    }

    /** The activity popup's button follows its link: recharge offer, game room, invite tab, web page. */
    @Test
    public void activityPopupFollowsItsLink() {
        // The token is kept to check that web links get it appended.
        String token = Screens.login("13900000084").getUserToken();
        openMain();
        // A recharge link passes its gradientId query value on as an extra.
        tapActivity("qiezhuawawa://app/recharge?gradientId=2");
        Intent recharge = Screens.nextIntent();
        assertEquals(RechargeActivity.class.getName(), screen(recharge));
        assertEquals("2", recharge.getStringExtra("gradientId"));

        // A game-room link opens only after its room is looked up, so the start is polled; room 3
        // is the one named 海贼王.
        tapActivity("qiezhuawawa://app/gameRoom?gameRoom=3");
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent room = Screens.nextIntent();
        assertEquals(CraneGameActivity.class.getName(), screen(room));
        assertEquals("海贼王", room.<HomeBean.RoomListBean>getParcelableExtra("roomData").getRoomName());

        tapActivity("http://h5.example/act?from=home");
        // A web link opens with the user's token appended after its existing query parameters.
        assertEquals("http://h5.example/act?from=home&token=" + token, Screens.nextIntent().getStringExtra("url"));

        // The invite tab's own load fails, so that no invite info stays in the app's HTTP cache.
        BackendServer.backend().httpErrorNext("user/getInvitationInfo", 500);
        // The ice-house link switches the main screen to the invite tab, seen by its tab button
        // being selected.
        tapActivity("qiezhuawawa://app/iceHouse");
        assertTrue(main.findViewById(R.id.tb_invite).isSelected());
    }

    /** The home data preloads the launcher ads into the cache the next start shows them from. */
    @Test
    public void launcherAdsArePreloadedForTheNextStart() {
        // Clearing the cached launcher entry and resetting spShowTime to 0 leaves the next start
        // depending on what this run preloads.
        DataCache.put(null, "launcher");
        SpUtils.putLong("spShowTime", 0);
        Screens.login("13900000085");
        openMain();
        // The home data load writes the launcher entry into the cache; its arrival shows the
        // preload happened.
        Waits.until(() -> DataCache.get("launcher") != null);
        // The permissions are granted before the launch screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        started.add(launch);
        // The ad fragment in the content frame, with its skip button shown, shows the cached ads
        // were used.
        Waits.until(() -> launch.get().getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AdvertisementFragment);
        assertTrue(launch.get().findViewById(R.id.tv_skip).isShown());
    }

    /** Taps the label's tab and answers the page it shows. */
    private HomeRoomFragment page(String label) {
        // The tab layout's first child holds one view per tab; every tab whose texts start with
        // the label is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Screens.texts(tabs.getChildAt(i)).startsWith(label)) {
                click(tabs.getChildAt(i));
            }
        }
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The page shown is the adapter's item at the pager's current index after the click.
        return (HomeRoomFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** A label's page lists its rooms; a tap enters that room, a free practice room is entered by its number. */
    @Test
    public void labelPageListsItsRoomsAndATapEntersTheRoom() {
        Screens.login("13900000086");
        // Room 2 is set as the free practice room, which the dolls page lists at 0 coins.
        BackendServer.backend().setPractice("2");
        openMain();
        HomeRoomFragment figures = page("手办");
        // The figures tab holds exactly one room, so the joined texts equal its row followed by a
        // trailing separator.
        Waits.until(() -> Screens.texts(figures.getView()).equals("海贼王 | 50币/次 | 空闲中 |"));
        RecyclerView rooms = figures.getView().findViewById(R.id.rv_room);
        click(rooms.getChildAt(0));
        Intent room = Screens.nextIntent();
        assertEquals(CraneGameActivity.class.getName(), screen(room));
        assertEquals("3", room.<HomeBean.RoomListBean>getParcelableExtra("roomData").getRoomId());
        // A paid room opens with isExerciseRoom false; the default of true in the read makes a
        // missing extra fail.
        assertFalse(room.getBooleanExtra("isExerciseRoom", true));

        HomeRoomFragment dolls = page("娃娃");
        Waits.until(() -> Screens.texts(dolls.getView()).contains("小熊维尼 | 0币/次"));
        // The second row of the dolls page is the practice room, which opens only after the
        // backend answers, so the start is polled.
        click(((RecyclerView) dolls.getView().findViewById(R.id.rv_room)).getChildAt(1));
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent practice = Screens.nextIntent();
        // The practice room is checked by its room number rather than its id.
        assertEquals("No.2", practice.<HomeBean.RoomListBean>getParcelableExtra("roomData").getRoomNo());
        assertTrue(practice.getBooleanExtra("isExerciseRoom", false));
    }
}
