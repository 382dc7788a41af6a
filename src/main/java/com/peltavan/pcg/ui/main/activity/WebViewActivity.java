/*
 * Shows a web page in a WebView and lets the page call into the app. The static start methods put
 * the url and an optional title into the intent. initView reads them, configures the WebView,
 * registers a JsBridge under the name "native" along with download, page and progress handlers,
 * and loads the url with a userToken header. PageClient keeps navigation inside the WebView only
 * for the app's own hosts (isOwnPage) and sends other links to other apps; it also updates the
 * title, progress bar and close button when pages finish. Back presses walk WebView history before
 * finishing, and onDestroy tears the WebView down.
 */
package com.peltavan.pcg.ui.main.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.bean.CopyTextBean;
import com.peltavan.pcg.bean.WebShareBean;
import com.peltavan.pcg.di.module.HttpModule;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.utils.JsonUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.SignUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * The title from the intent; when the intent had none, it is replaced by the page's own title
     * after each load.
     */
    private String title;
    /**
     * Starts as the intent's url and is overwritten with each finished page's url; isOwnPage
     * checks always use the intent's extra, not this field.
     */
    private String url;
    /** The hosts of the app's own H5 pages. */
    private static final String[] PAGE_HOSTS = {"h5.example", "game.example"};

    public static void start(Context context, String url) {
        // An empty title is left out of the intent, so the page's own title is shown once it has
        // loaded.
        startWithTitle(context, url, "");
    }

    /**
     * No title is passed, so onPageFinished fills the title bar from the page.
     */
    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)){
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // 在旧版本上用 Application Context 重新创建 WebView
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // The replacement WebView takes over the old one's layout params, id and index 0 in
            // the parent, so the layout keeps its arrangement; the cast assumes the parent is a
            // RelativeLayout.
            RelativeLayout parent = (RelativeLayout) mWebView.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
            int id = mWebView.getId();
            parent.removeView(mWebView);

            mWebView = new WebView(getApplicationContext());
            mWebView.setLayoutParams(params);
            mWebView.setId(id);
            parent.addView(mWebView, 0);
        }

        // The extras must be read before loading. url stays null when none was passed, and then
        // nothing is loaded and the title bar is not set up.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the "native" bridge registered below to be reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓冲机制
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 使得 WebView 有概览全局的功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, https pages may not load http sub-resources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Every page shown in this WebView can call JsBridge's annotated methods as
        // native.methodName(...).
        mWebView.addJavascriptInterface(new JsBridge(), "native");
        mWebView.setDownloadListener(new DownloadHandler(this));
        mWebView.setWebViewClient(new PageClient(this));
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
        if (!TextUtils.isEmpty(url)) {
            // Only this first request carries the userToken header from getAuthHeaders; later
            // navigations inside the WebView are not sent with it by this call.
            mWebView.loadUrl(url, getAuthHeaders());

            titleBar
                    .setTitle(title == null ? "" : title)
                    .setLeftIcon(R.mipmap.icon_white_back)
                    .setLeftText("返回")
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title-bar back button walks WebView history first and finishes
                            // only when there is none, the same rule as handleBack.
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Returns an empty map when no user info is present, so the page is then requested without a
     * token header.
     */
    public HashMap<String, String> getAuthHeaders() {
        HashMap<String, String> authHeaders = new HashMap<String, String>();
        if (UserManager.getInstance().getUserInfo() != null) {
            authHeaders.put("userToken", UserManager.getInstance().getUserInfo().getUserToken());
        }
        return authHeaders;
    }

    /**
     * Whether url is one of the app's own pages, which get the bridge and the token: a page on the
     * backend's host (the pcg.baseUrl setting), on a host of the app's H5 pages, or on the host of
     * the page the app opened.
     */
    public static boolean isOwnPage(String url, String opened) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(HttpModule.baseUrl()).getHost())
                || Arrays.asList(PAGE_HOSTS).contains(host.toLowerCase())
                || !TextUtils.isEmpty(opened) && host.equalsIgnoreCase(Uri.parse(opened).getHost()));
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy; the share library's state is released
        // after.
        releaseWebView();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The share library saves its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 释放webview
     */
    public void releaseWebView() {
        // The guard makes a second call do nothing. Loading is stopped and JavaScript turned off
        // before destroy, because a destroyed WebView must not be used again.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through onActivityResult and are handed to the share library.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBack();
        }
    }

    /**
     * webview进度条
     */
    private static class ProgressChromeClient extends WebChromeClient {
        /**
         * Held weakly so this client does not keep the activity alive; its callbacks check get()
         * and the progress bar for null before using them.
         */
        private WeakReference<WebViewActivity> activityRef;

        public ProgressChromeClient(WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed to the bar unchanged.
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                activityRef.get().mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * webview的viewClient，用来监听页面开始、完成
     */
    private static class PageClient extends WebViewClient {
        private WeakReference<WebViewActivity> activityRef;

        public PageClient(WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isOverride = !url.startsWith("http:")
                    && !url.startsWith("https:");
            // A web page off the app's own hosts opens in the browser, away from the bridge.
            boolean outside = !isOverride && !isOwnPage(url, activityRef.get().getIntent().getStringExtra("url"));

            Uri uri = Uri.parse(url);
            if (isOverride || outside) {
                // Non-http urls with any scheme other than the two named here are blocked but
                // handed to no app; only outside pages and those two schemes get a VIEW intent.
                if(outside || "alipays".equals(uri.getScheme()) || "weixin".equals(uri.getScheme())) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        activityRef.get().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 防止没有安装的情况
                    }
                }
            }
            // Returning true stops the WebView from loading the url; false lets it load in place.
            return isOverride || outside;
        }

        /**
         * 证书校验失败时取消加载
         *
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
            // There is no choice per error: every SslError type leads to the same cancel.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                activityRef.get().mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activityRef.get() != null && activityRef.get().mProgressBar != null) {
                // Records the last finished url in the activity's url field.
                activityRef.get().url = url;
                LogUtils.d(activityRef.get().url);
                // The page title replaces the bar's title only when the intent brought none, so a
                // title passed in stays across navigations.
                if (TextUtils.isEmpty(activityRef.get().getIntent().getStringExtra("title"))) {
                    activityRef.get().title = view.getTitle();
                    activityRef.get().titleBar.setTitle(view.getTitle());
                }
                activityRef.get().mProgressBar.setVisibility(View.GONE);
                // The close button shows only while there is history, so the user can finish the
                // activity in one tap instead of walking back through every page.
                if (view.canGoBack()) {
                    activityRef.get().titleBar.setCloseVisible(true).setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityRef.get().finish();
                        }
                    });
                } else {
                    activityRef.get().titleBar.setCloseVisible(false);
                }
            }
        }
    }

    private static class DownloadHandler implements DownloadListener {

        private WeakReference<WebViewActivity> activityRef;

        public DownloadHandler(WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved by the app. The url is offered to whatever app handles
            // ACTION_VIEW for it, and nothing happens if none does.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activityRef.get().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有能打开该下载的应用
            }
        }
    }

    public class JsBridge {

        /**
         * 短信发送
         *
         * @param number 短信收件人
         * @param body   短信内容
         */
        @JavascriptInterface
        public void sendMessage(String number, String body) {
            // The number goes into the smsto: uri unchanged and body is offered as the message
            // text; the SMS app opens with both, and the user sends the message there.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", body);
            startActivity(intent);
        }

        /**
         * 复制
         *
         * @param json 复制参数
         */
        @JavascriptInterface
        public void copyTextMethod(String json) {
            // json must decode to a CopyTextBean; its text becomes the clipboard content and its
            // tip the toast.
            CopyTextBean textBean = JsonUtils.fromJson(json, CopyTextBean.class);
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", textBean.getText());
            cm.setPrimaryClip(mClipData);
            ToastUtils.show(textBean.getTip());
        }

        /**
         * 拨打电话
         *
         * @param phone 电话
         */
        @JavascriptInterface
        public void callPhoneMethod(final String phone) {
            // Called on the JavaBridge thread: the dialog is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            new AlertDialog.Builder(context)
                    .setTitle("拨号确认")
                    .setMessage(phone)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dashes and outer spaces are removed before dialing, e.g. "
                            // 010-1234-5678 " becomes "01012345678". ACTION_DIAL only fills in the
                            // dialer, and the user places the call.
                            String number = phone.replaceAll("-", "").trim();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                            startActivity(intent);
                        }
                    }).create()
                    .show();
                }
            });
        }

        /**
         * 分享
         *
         * @param json 分享参数
         */
        @JavascriptInterface
        public void shareMethod(String json) {
            final WebShareBean shareBean = JsonUtils.fromJson(json, WebShareBean.class);
            if (shareBean != null) {
                // Type 1 only adds a "分享" button to the title bar, which opens the share panel
                // when tapped; any other type opens the panel at once. Both build the same web
                // card from the bean's url, title, body and logo.
                if (shareBean.getType() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleBar.setRightText("分享").setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UMWeb web = new UMWeb(shareBean.getShare_url());
                                    web.setTitle(shareBean.getShare_title());
                                    web.setDescription(shareBean.getShare_body());//描述
                                    web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));  //分享的缩略图

                                    new ShareAction(activity)
                                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                            .withMedia(web)
                                            .setCallback(new ShareListener())
                                            .open();
                                }
                            });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UMWeb web = new UMWeb(shareBean.getShare_url());
                            web.setTitle(shareBean.getShare_title());
                            web.setDescription(shareBean.getShare_body());//描述
                            web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));  //分享的缩略图

                            new ShareAction(activity)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(new ShareListener())
                                    .open();
                        }
                    });
                }
            }
        }

        /**
         * 提示并HTML退出
         *
         * @param msg 提示信息
         */
        @JavascriptInterface
        public void hintResultAndFinish(final String msg) {
            // Shows msg and then closes the activity; no result is set here.
            ToastUtils.show(msg);
            finish();
        }

        @JavascriptInterface
        public void isShowRight(final String title, final String url) {
            // Called on the JavaBridge thread: the title bar's views are touched on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setRightText(title).setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A page off the app's own hosts opens in the browser, without the token.
                            if (isOwnPage(url, getIntent().getStringExtra("url"))) {
                                start(context, url);
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void closeGame() {
            finish();
        }

        @JavascriptInterface
        public void showPay() {
            // Opens RechargeActivity; this activity is not finished.
            openActivity(RechargeActivity.class);
        }

        @JavascriptInterface
        public String getSign(String gameId, String gameMode, String payToken, String score) {
            // The signed string is the four values, each preceded by its name in a fixed order,
            // followed by a fixed suffix. For example, gameId "7", gameMode "1", payToken "t" and
            // score "90" give "gameId7gameMode1payTokentscore90" plus the suffix. String
            // concatenation turns a null argument into the text "null".
            return SignUtils.getInstance().sign("gameId" + gameId + "gameMode" + gameMode + "payToken" + payToken + "score" + score +"signYOUR_SIGN_SECRET");
        }

        @JavascriptInterface
        public void jumpNative(String methodName){}

    }
}
