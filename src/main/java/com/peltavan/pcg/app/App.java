/*
 * Holds the single Application instance in a static field, so other code can reach the context,
 * the app name and the DI root. It also keeps a list of live activities in the order they
 * registered. BaseActivity adds each screen on create and removes it on destroy, so the last entry
 * is the top screen and clearAllAct can finish them all. Login state is not stored here; it is
 * read from the user manager on each call.
 */
package com.peltavan.pcg.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.peltavan.pcg.R;
import com.peltavan.pcg.di.fragment.AppComponent;
import com.peltavan.pcg.events.EventController;
import com.peltavan.pcg.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the context for the app's helpers, the login state and the stack of open
 * activities.
 */
public class App extends Application {
    /**
     * Set in onCreate. The static getters dereference it, so they need onCreate to have run first.
     */
    private static App instance;

    private final List<Activity> activities = new ArrayList<>();
    private final AppComponent appComponent = new AppComponent() {
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // session events (login, logout) are handled from the start
        EventController.getInstance();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static String getAPPName() {
        return instance.getString(R.string.app_name);
    }

    public boolean isLogin() {
        return UserManager.getInstance().getUserInfo() != null;
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The open activity started last, or null when none is open. */
    public Activity getTopActivity() {
        // Example: A registers, then B; this returns B. Once B unregisters, it returns A.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public void clearAllAct() {
        // Iterates over a copy, so a finish() that unregisters the activity at once cannot change
        // the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied outright, so the list holds no stale entries even before the finished screens
        // reach onDestroy.
        activities.clear();
    }

    public void exitApp() {
        clearAllAct();
    }
}
