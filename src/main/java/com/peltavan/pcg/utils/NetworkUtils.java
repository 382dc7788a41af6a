/*
 * Answers connectivity questions from ConnectivityManager's active network: whether it is
 * connected, and whether it is Wi-Fi. Every check goes through activeNetwork, so a missing service
 * or no active network reads as not connected and not Wi-Fi.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltavan.pcg.app.App;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Uses App's context, so it can be called where no Context is at hand.
     */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable(App.getContext());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Checks the network type alone, without isConnected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
