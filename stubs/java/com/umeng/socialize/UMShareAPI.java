// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): one object that delivers the
// share results on the main Looper. No platform screen is ever opened, so there is no activity
// result to take and no state to save.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen was started, so no result belongs to a share.
    }

    public void onSaveInstanceState(Bundle outState) {
        // No share is waiting on a platform screen, so nothing needs to be kept.
    }

    /** Drops the share results not yet delivered. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    void deliver(Runnable result) {
        handler.post(result);
    }
}
