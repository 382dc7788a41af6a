// The start command (README): runs the app under Robolectric as a phone would, from the launcher
// Intent, with the backend and game-server stand-ins on this machine; it follows the app's own
// navigation, saves a PNG of each screen under target/screens and prints the texts shown.
package com.peltavan.pcg.server;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.peltavan.pcg.R;
import com.peltavan.pcg.Screens;
import com.peltavan.pcg.Waits;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Drives the app from LaunchActivity through at most four further screens. follow idles the main
 * looper every 20 ms, for up to 15 seconds, until the next started Activity intent appears, then
 * builds that Activity. show idles the looper for 3 seconds before saving a snapshot numbered by
 * shots. A screen with et_phone is given PHONE and the SMS code the backend records for it. The
 * game server is closed only if no step throws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String PHONE = "13900000000";
    private int shots;

    @Test
    public void start() throws Exception {
        GameServer game = new GameServer(BackendServer.backend());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        show(screen);
        for (int i = 0; i < 4; i++) {
            screen = follow();
            if (screen == null) {
                break;
            }
            show(screen);
            EditText phone = screen.findViewById(R.id.et_phone);
            if (phone != null) {
                // the login screen: ask for the SMS code the backend sends, then log in with it
                phone.setText(PHONE);
                screen.findViewById(R.id.tv_get_code).performClick();
                Waits.until(() -> BackendServer.backend().smsCode(PHONE) != null);
                ((EditText) screen.findViewById(R.id.et_code)).setText(BackendServer.backend().smsCode(PHONE));
                screen.findViewById(R.id.tv_login).performClick();
            }
        }
        game.close();
    }

    /** Waits for the screen the app asks for next and starts it. */
    private Activity follow() throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (cls == MainActivity.class) {
                    // the main screen binds the push service, which pulls for the logged-in user
                    Screens.serveBoundServices();
                }
                return Robolectric.buildActivity(cls, next).setup().get();
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        File png = new File("target/screens", (++shots) + "-" + screen.getClass().getSimpleName() + ".png");
        Screens.snapshot(screen, png);
        System.out.println("[screen] " + screen.getClass().getSimpleName() + " -> " + png + "\n  "
                + Screens.texts(screen.getWindow().getDecorView()));
    }
}
