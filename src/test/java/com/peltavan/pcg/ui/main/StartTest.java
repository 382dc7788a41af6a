package com.peltavan.pcg.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: from the launcher Intent to the login screen, or with a saved session to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void grant() {
        BackendServer.backend().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.serveBoundServices();
    }

    private static void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void firstStartReachesTheLoginScreen() {
        launch();
        LoginActivity login = Screens.next(LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_phone).isShown());
    }

    @Test
    public void savedSessionReachesTheHomeTab() {
        UserManager.getInstance().setUserInfo(BackendServer.backend().loggedIn("13900000001"));
        launch();
        MainActivity main = Screens.next(MainActivity.class);
        Waits.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("宝箱"));
        assertTrue(main.findViewById(R.id.tb_home).isSelected());
    }
}
