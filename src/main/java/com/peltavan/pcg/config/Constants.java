package com.peltavan.pcg.config;

import android.os.Environment;

/** App-wide constants. */
public class Constants {
    /** The WeChat open platform app id the payment requests are registered with. */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** The app's folder on shared storage (saved share images go under it). */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/pcg";
}
