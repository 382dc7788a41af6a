// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): opens nothing. share()
// reports onStart then onResult for the set platform; open() (the share board) does the same for
// the first platform of the display list, as if the user picked it. Both run on the main Looper.
// While a test's ShareStandIn.setFailing(true) holds, each share reports onError instead.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private Object media;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        report(platform);
    }

    public void open() {
        report(displayList.length > 0 ? displayList[0] : null);
    }

    private void report(final SHARE_MEDIA shared) {
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        UMShareAPI.get(activity).deliver(new Runnable() {
            @Override
            public void run() {
                if (shared == null) {
                    l.onError(null, new IllegalStateException("no share platform"));
                } else if (ShareStandIn.isFailing()) {
                    l.onError(shared, new IllegalStateException("share refused"));
                } else if (media == null && text == null) {
                    l.onError(shared, new IllegalStateException("nothing to share"));
                } else {
                    // onCancel is never reported here, while a real share reports it when the user
                    // backs out of the platform.
                    l.onStart(shared);
                    l.onResult(shared);
                }
            }
        });
    }
}
