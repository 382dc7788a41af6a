/*
 * Adapts the share library's four callbacks to three hooks a subclass can override: success,
 * failure and cancel. Each hook shows a toast by default, and the start callback is ignored.
 */
package com.peltavan.pcg.base;

import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Turns a share's result into three hooks; by default each one tells the user.
 */
public class ShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // the share page is open: nothing to tell yet
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The platform is dropped, so the hooks cannot tell where the share went.
        onShareSuccess();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The throwable is dropped as well; only the fact of failure reaches the hook.
        onShareFailed();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        onShareCancel();
    }

    public void onShareSuccess() {
        ToastUtils.show("分享成功");
    }

    public void onShareFailed() {
        ToastUtils.show("分享失败");
    }

    public void onShareCancel() {
        ToastUtils.show("取消分享");
    }
}
