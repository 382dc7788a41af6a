/*
 * Runs one long scenario on the invite tab of MainActivity under Robolectric against the test
 * backend: an offline first open, a server error on refresh, sharing, then redeeming codes.
 * Connectivity is switched by replacing the shadowed active network info, and the network info
 * read at construction is what close puts back. clickForToast clicks and waits for one exact
 * toast, and text reads a TextView by id. The controller field lets close tear down the activity
 * the test started.
 */
package com.peltavan.pcg.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.server.Backend;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The invite tab: invite info and its error states, sharing the invite link, redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTabTest {
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Read when the test instance is built, before the test sets null, so close can restore the
     * real network for the tests that follow.
     */
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Restored before anything else, and even when no activity was started, so an offline
        // state never carries into another test.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Screens.stopBoundServices();
    }

    private static void clickForToast(View button, String toast) {
        // Clearing the toast record first means a toast with the same text from an earlier click
        // cannot end the wait.
        ShadowToast.reset();
        button.performClick();
        Waits.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteTabShowsTheCodeSharesItAndRedeemsAFriendsCode() {
        Backend backend = BackendServer.backend();
        // The first user logs in only to get its id, and "IV" plus that id has the shape of the
        // codes the tab shows (checked with startsWith at the tab's first load). The session then
        // moves to a second user, so this code belongs to someone else and is redeemable.
        String friendCode = "IV" + Screens.login("13900001401").getUserId();
        UserManager.getInstance().setUserInfo(backend.loggedIn("13900001402"));
        controller = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = controller.get().getWindow().getDecorView();
        // The My tab is visited first so that its coin TextView exists for the final check after
        // redeeming.
        root.findViewById(R.id.tb_my).performClick();
        Waits.until(() -> root.findViewById(R.id.tv_game_currency) != null);

        // Opened offline (nothing cached yet): the no-network page, whose retry loads the user's
        // own invite info.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        root.findViewById(R.id.tb_invite).performClick();
        Waits.until(() -> root.findViewById(R.id.layout_loading) != null);
        ViewGroup loading = root.findViewById(R.id.layout_loading);
        // The retry control is the layout's last child, and the same reference is clicked again
        // after the server error.
        View retry = loading.getChildAt(loading.getChildCount() - 1);
        Waits.until(() -> Screens.texts(loading).equals("网络连接失败，请检查网络 | 点击重试 |"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // Checked right after the click with no wait, so the loading text must be set before the
        // request returns.
        assertEquals("加载中... |", Screens.texts(loading));
        Waits.until(() -> text(root, R.id.tv_invite_code).startsWith("IV"));
        assertTrue(Screens.texts(loading).contains("您已成功邀请0位加入，累计获得0个游戏币，棒棒哒"));

        // Pulled to refresh, the server fails: its message, and a retry that reloads.
        backend.failNext("user/getInvitationInfo", 1, "服务繁忙");
        ((InviteFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container)).onRefresh();
        Waits.until(() -> Screens.texts(loading).equals("服务繁忙 | 点击重试 |"));
        retry.performClick();
        Waits.until(() -> root.findViewById(R.id.tv_invite_code).isShown());

        // Share: a failed first load says why; the info loaded once is kept for later shares.
        View share = root.findViewById(R.id.tv_share_invite_code);
        backend.failNext("share/getInfo", 1, "分享信息获取失败");
        clickForToast(share, "分享信息获取失败");
        clickForToast(share, "分享成功");
        // A second queued failure still ends in a success toast, which shows that the share info
        // loaded by the previous click is reused and not fetched again.
        backend.failNext("share/getInfo", 1, "分享信息获取失败");
        clickForToast(share, "分享成功");

        // Redeem: an empty field is refused, a refused code shows the backend's message, a
        // friend's code is redeemed, the tab shows it and the My tab shows the new coins.
        View commit = root.findViewById(R.id.tv_commit_invite);
        EditText field = root.findViewById(R.id.et_invite_code);
        clickForToast(commit, "请先输入邀请码");
        // The user's own code, copied from the code the tab displays, is refused by the backend.
        field.setText(text(root, R.id.tv_invite_code));
        clickForToast(commit, "不能填写自己的邀请码");
        field.setText(friendCode);
        clickForToast(commit, "兑换成功");
        Waits.until(() -> root.findViewById(R.id.layout_invite_succeed).isShown());
        assertEquals("已填写邀请码" + friendCode, text(root, R.id.tv_convert_invite));
        assertFalse(root.findViewById(R.id.layout_invite).isShown());
        // The My tab's coin text must come to equal the backend's coin count once the redeem
        // reward has been credited.
        Waits.until(() -> text(root, R.id.tv_game_currency).equals(String.valueOf(backend.coins())));
    }
}
