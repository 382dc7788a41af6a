package com.peltavan.pcg.ui.discover;

import static com.peltavan.pcg.server.BackendServer.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.discover.activity.DiscoverActivity;
import com.peltavan.pcg.ui.discover.activity.ColdPlayActivity;
import com.peltavan.pcg.ui.discover.activity.RewardSynthesisActivity;
import com.peltavan.pcg.ui.main.activity.GameWebViewActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The discover tab and the screens it opens: rankings, games and combining prizes. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private ActivityController<MainActivity> main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        // The double-click guard keeps the time of an earlier test's last click, on a clock each test starts again.
        Field last = LoadingUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void close() {
        // Runs what the last click posted (ButterKnife enables clicks again that way).
        Waits.until(() -> true);
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        Screens.stopBoundServices();
    }

    /** Starts the screen the app asked for next, which must be of the given class. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = Screens.nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The visible view under root that shows text. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no visible " + text);
    }

    /** The own-rank header below a ranking screen's pages. */
    private static View header(Activity screen) {
        View pager = screen.findViewById(R.id.view_pager);
        ViewGroup content = (ViewGroup) pager.getParent();
        return content.getChildAt(content.indexOfChild(pager) + 1);
    }

    /** Opens the discover tab of the main screen and waits until its three requests have shown. */
    private View discoverTab() {
        main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.get().findViewById(R.id.tb_discover).performClick();
        View root = main.get().getWindow().getDecorView();
        Waits.until(() -> Screens.texts(root).contains("企鹅大作战") && Screens.texts(root).contains("路飞手办")
                && Screens.texts(root).contains("玩家0013") && !((SwipeToLoadLayout) root.findViewById(R.id.refresh)).isRefreshing());
        return root;
    }

    @Test
    public void discoverTabShowsPrizesRankingsAndGames() {
        Screens.login("13900000013");
        String texts = Screens.texts(discoverTab());
        assertTrue(texts, texts.contains("皮卡丘公仔") && texts.contains("抓中榜") && texts.contains("财富榜")
                && texts.contains("跳一跳") && texts.contains("110币"));
    }

    @Test
    public void fullRankingOpensAtTheSelectedTabWithOwnRankAndRules() {
        Screens.login("13900000013");
        View tab = discoverTab();
        find(tab, "财富榜").performClick();
        tab.findViewById(R.id.tv_detail).performClick();
        DiscoverActivity ranking = open(DiscoverActivity.class);
        View header = header(ranking);
        Waits.until(() -> Screens.texts(header).equals("玩家0013 | 110币 |"));
        assertTrue(header.findViewById(R.id.iv_gold).isShown());
        assertTrue(find(ranking.findViewById(R.id.tab_layout), "财富榜").isSelected());

        ranking.findViewById(R.id.tv_right).performClick();
        Intent rules = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://game.example/h5/bonusRules", rules.getStringExtra("url"));
    }

    @Test
    public void gamesOpenTheH5GameOrTheGameScreenWithModeRankings() {
        Screens.login("13900000013");
        backend().setGameScore("2", "22", 300);
        View tab = discoverTab();
        ((View) find(tab, "跳一跳").getParent()).performClick();
        Intent h5 = Screens.nextIntent();
        assertEquals(GameWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://game.example/h5/game?id=1", h5.getStringExtra("url"));

        ((View) find(tab, "企鹅大作战").getParent()).performClick();
        ColdPlayActivity game = open(ColdPlayActivity.class);
        Waits.until(() -> Screens.texts(game.getWindow().getDecorView()).contains("高手场"));
        find(game.findViewById(R.id.tab_layout), "高手场").performClick();
        View header = header(game);
        Waits.until(() -> Screens.texts(header).equals("玩家0013 | 300 |"));
        assertEquals("20游戏币/局", ((TextView) game.findViewById(R.id.tv_money)).getText().toString());
        game.findViewById(R.id.ll_play).performClick();
        assertEquals("http://game.example/h5/game?id=2&mode=22", Screens.nextIntent().getStringExtra("url"));

        backend().failNext("h5GameModes", 1, "网络繁忙");
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ColdPlayActivity.class).putExtra("gameId", "2");
        ActivityController<ColdPlayActivity> failed = Screens.start(ColdPlayActivity.class, again);
        opened.add(failed);
        Waits.until(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        failed.get().findViewById(R.id.ll_play).performClick();
        assertEquals("请刷新后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void prizeFromTheStripIsCombinedFromTwoOwnedPrizesOrFromPieces() {
        Screens.login("13900000013");
        backend().addPrize("1");
        backend().setPieces(10);
        ((View) find(discoverTab().findViewById(R.id.rv_synthesis), "路飞手办").getParent()).performClick();
        RewardSynthesisActivity combine = open(RewardSynthesisActivity.class);
        RecyclerView owned = combine.findViewById(R.id.recycler_view);
        Waits.until(() -> owned.getChildCount() == 3);
        assertTrue(Screens.texts(combine.getWindow().getDecorView()).contains("路飞手办 | 拥有碎片：10 个"));
        for (int i = 0; i < 3; i++) {
            owned.getChildAt(i).performClick();
        }
        assertEquals("已选择：2 个", ((TextView) combine.findViewById(R.id.tv_selected_number)).getText().toString());
        assertFalse(((CheckBox) owned.getChildAt(2).findViewById(R.id.cb_check)).isChecked());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        combine.findViewById(R.id.tv_combine).performClick();
        Waits.until(() -> "成功合成路飞手办".equals(ShadowToast.getTextOfLatestToast()) && owned.getChildCount() == 2);
        assertTrue(Screens.texts(owned).contains("路飞手办"));

        ShadowToast.reset();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        combine.findViewById(R.id.tv_piece_combine).performClick();
        TextView pieces = combine.findViewById(R.id.tv_piece_num);
        Waits.until(() -> pieces.getText().toString().equals("拥有碎片：0 个") && owned.getChildCount() == 3);
        assertEquals("成功合成路飞手办", ShadowToast.getTextOfLatestToast());
    }
}
