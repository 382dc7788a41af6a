/*
 * Helpers for Robolectric tests that drive the app screen by screen. login clears app state,
 * resets the fake backend and stores a session. start serves the push service and builds the first
 * activity, and next follows whatever activity the app started. The last served PushMsgService is
 * held in a static, so serving again or stopping destroys the one before. texts and snapshot read
 * the result back as a flat string or a PNG.
 */
package com.peltavan.pcg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.pcg.push.PushMsgService;

import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.config.AppPaths;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.server.BackendServer;
import com.peltavan.pcg.user.UserManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;

/** Follows the app's own navigation: starts the screens it asks for, as the system would. */
public final class Screens {
    private Screens() {
    }

    private static PushMsgService served;

    /**
     * Lets the app bind its push service as the system would: the service is created and bound (it
     * pulls at once, so serve it once the session is set). The one served before is destroyed.
     */
    public static void serveBoundServices() {
        // The previous service is destroyed first, so two services are never left pulling at once.
        stopBoundServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PushMsgService.class);
        // create() runs onCreate, as the system does when it starts the service.
        served = Robolectric.buildService(PushMsgService.class, intent).create().get();
        IBinder binder = served.onBind(intent);
        // From now on a bindService for this component connects to this binder, as if the system
        // had bound it.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Destroys the service served last, so that it stops pulling. */
    public static void stopBoundServices() {
        if (served != null) {
            served.onDestroy();
            served = null;
        }
    }

    /** A fresh backend with the account of phone logged in and saved in the app's session. */
    public static UserInfo login(String phone) {
        // State is cleared before the backend is reset and the user stored, so no cached answer or
        // old click time carries into the new session.
        forgetAppState();
        BackendServer.backend().reset();
        UserInfo user = BackendServer.backend().loggedIn(phone);
        UserManager.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * The app keeps some state in statics that outlive a test: the HTTP cache's answers (offline, a
     * later test would be served them), the quick-click guard's last click and ButterKnife's click
     * gate (both on a clock that each test starts again).
     */
    public static void forgetAppState() {
        // A missing or unreadable directory gives null, treated as nothing to delete; files whose
        // names start with journal are kept.
        File[] cached = new File(AppPaths.CACHE_PATH).listFiles((dir, name) -> !name.startsWith("journal"));
        for (File file : cached == null ? new File[0] : cached) {
            file.delete();
        }
        try {
            Field lastClick = LoadingUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Half of Long.MIN_VALUE is far in the past, and any non-negative time minus it still
            // fits in a long, which Long.MIN_VALUE itself would not.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Set to true so the next click goes through.
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }

    /** Starts a screen as the app would start it, with its bound services served. */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        serveBoundServices();
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        Waits.until(() -> true);
        return controller;
    }

    /** The next screen the app started; fails when it started none. */
    public static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the oldest started intent not yet taken, so repeated calls walk through the
        // started screens in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Starts the next screen the app asked for, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        // Compared by class name, since the intent holds only a component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        // trim removes the trailing space of the last separator; e.g. two views give "A | B |".
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, as on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void snapshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not laid out yet has size 0; a minimum of 1 px each way keeps createBitmap from
        // failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates any missing folders; png must have a parent directory.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
