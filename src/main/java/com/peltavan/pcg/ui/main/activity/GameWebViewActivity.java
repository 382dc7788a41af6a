/*
 * Hosts a game page in a WebView and bridges it to the app. Callers pass a url extra and an
 * optional title. initData reads them, configures the WebView and installs a JavaScript bridge
 * named "native". It also installs static client and download listeners that hold the activity
 * only through WeakReferences, then loads the url with the user's token. Pages outside the app's
 * own, the alipays and weixin schemes, and downloads are handed to other apps through ACTION_VIEW
 * intents. onDestroy releases the WebView, and UMShareAPI receives the activity's result,
 * saved-state and destroy events.
 */
package com.peltavan.pcg.ui.main.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.SignUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class GameWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;


    private String title;
    private String url;

    /**
     * Passes an empty title, which startWithTitle leaves out of the intent, so
     * getStringExtra("title") later returns null.
     */
    public static void start(Context context, String url) {
        startWithTitle(context, url, "");
    }

    /**
     * Only the url is sent. The caller receives onActivityResult with requestCode once this
     * activity finishes.
     */
    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, GameWebViewActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_web_view;
    }


    @Override
    public void initData() {
        // On API 21 and below, the inflated WebView is replaced by one built on the application
        // context. Its layout params and id are copied, and it is put back at index 0 so it is
        // still drawn beneath its siblings. This must happen before the settings below, because
        // they are applied to whatever mWebView holds.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {    //低版本系统下使用 ApplicationContext 重新创建 WebView
            RelativeLayout parent = (RelativeLayout) mWebView.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
            int id = mWebView.getId();
            parent.removeView(mWebView);
            mWebView = new WebView(getApplicationContext());
            mWebView.setLayoutParams(params);
            mWebView.setId(id);
            parent.addView(mWebView, 0);
        }
        // title is stored, but only url drives loading.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings settings = mWebView.getSettings();
        // Lets page audio and video start without a tap; this setter exists from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setJavaScriptEnabled(true);// 启用javascript
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    //支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);

        // From Lollipop on, mixed content is blocked, so an https game page cannot pull in http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach GameJsInterface as window.native; only its @JavascriptInterface
        // methods are callable from the page.
        mWebView.addJavascriptInterface(new GameJsInterface(), "native");

        mWebView.setDownloadListener(new GameDownloadListener(this));

        mWebView.setWebViewClient(new GameWebViewClient(this));

        mWebView.setWebChromeClient(new GameChromeClient(this));

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(UserManager.getInstance().getUserInfo() == null ? url
                    : url + "&token=" + UserManager.getInstance().getUserInfo().getUserToken(), buildHeaders());
        }
    }

    /**
     * Returns an empty map when no user is logged in, so loadUrl always receives a map.
     */
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if ( UserManager.getInstance().getUserInfo() != null) {
            headers.put("userToken",  UserManager.getInstance().getUserInfo().getUserToken());
        }
        return headers;
    }


    @Override
    protected void onDestroy() {
        // Releases the WebView first. Because releaseWebView nulls the field, a second call does
        // nothing.
        releaseWebView();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    public void releaseWebView() {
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleBack() {
        // Back moves through the page history first and leaves the activity only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBack();
        }
    }

    /**
     * Holds the activity through a WeakReference, like the other static helpers, so the WebView's
     * client does not keep it reachable. Its callbacks keep the default behaviour.
     */
    private static class GameChromeClient extends WebChromeClient {
        private WeakReference<GameWebViewActivity> activityRef;

        public GameChromeClient(GameWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private static class GameWebViewClient extends WebViewClient {
        private WeakReference<GameWebViewActivity> activityRef;

        public GameWebViewClient(GameWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            boolean ret = false;
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                ret = true;
            }
            // A web page off the app's own hosts opens in the browser, away from the bridge.
            boolean outside = !ret && !WebViewActivity.isOwnPage(url, activityRef.get().getIntent().getStringExtra("url"));

            if (outside || "alipays".equals(uri.getScheme())  || "weixin".equals(uri.getScheme())) {
                try {
                    ret = true;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activityRef.get().startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    // ret is already true at this point, so a link that no app can open is still
                    // not loaded in the WebView.
                    return ret;
                }
            }
            return ret;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any TLS certificate error cancels the load; the page gets no way to continue past
            // it.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private static class GameDownloadListener implements DownloadListener {

        private WeakReference<GameWebViewActivity> activityRef;

        public GameDownloadListener(GameWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved here. The url is handed to whichever app handles
            // ACTION_VIEW; if none exists, the request is dropped silently.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activityRef.get().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有能打开该下载的应用
            }
        }
    }

    /**
     * An inner class rather than a static one, so the bridge methods can call finish and
     * openActivity on this activity.
     */
    public class GameJsInterface{

        @JavascriptInterface
        public void hintResultAndFinish(String message){
            ToastUtils.show(message);
            finish();
        }

        @JavascriptInterface
        public void closeGame(){
            finish();
        }

        @JavascriptInterface
        public void showPay(){
            // Tells the user they are out of game coins and opens the recharge screen on top; the
            // game stays underneath.
            ToastUtils.show("游戏币不足请充值");
            GameWebViewActivity.this.openActivity(RechargeActivity.class);
        }

        @JavascriptInterface
        public String getSign(String gameId,String gameMode,String payToken,String score){
           // Concatenates label/value pairs in a fixed order, ends with a constant suffix, and
           // signs the result with SignUtils. For example, gameId "7", gameMode "1", payToken "p"
           // and score "90" give "gameId7gameMode1payTokenpscore90" followed by the suffix. A null
           // argument becomes the text "null".
           return SignUtils.getInstance().sign("gameId" + gameId+"gameMode" + gameMode
                   +"payToken" + payToken+"score" + score+  "signSIGN_SECRET_PLACEHOLDER");
        }
    }
}
