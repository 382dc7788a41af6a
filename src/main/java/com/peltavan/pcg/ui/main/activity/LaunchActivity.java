/*
 * Splash screen that waits for phone-state and storage permissions before letting
 * LauncherAdPresenter decide what comes next through the AdvertisementView callbacks. onResume
 * starts the permission check; a grant asks the presenter to load an advertisement. A denial shows
 * a dialog that either retries or opens the app's settings. navigateToMain logs in to IM when
 * needed, then routeAfterInit opens MainActivity, stores invite data from an app link, forwards
 * any url in the launch intent and finishes. navigateToLogin and IM failure go to LoginActivity
 * instead.
 */
package com.peltavan.pcg.ui.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.PermissionCallback;
import com.peltavan.pcg.im.ImSessionHelper;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.contract.AdvertisementContract;
import com.peltavan.pcg.ui.main.presenter.LauncherAdPresenter;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.fragment.AdvertisementFragment;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.tencent.imsdk.TIMCallBack;

import java.util.List;

public class LaunchActivity extends BaseMvpActivity<LauncherAdPresenter> implements AdvertisementContract.AdvertisementView {

    private FragmentTransaction fragmentTransaction;
    /**
     * Requested together. buildPermissionMessage has text for these two and for two others.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stays true while a request or its dialog is pending. onResume runs again when the system
     * permission dialog closes, and this flag keeps it from starting a second request. It is
     * cleared on a grant and when the user is sent to settings, so returning from settings checks
     * again.
     */
    private boolean permissionRequesting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The isShowBoxTips preference is reset to false on every launch.
        SpUtils.putBoolean("isShowBoxTips", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionRequesting) {
            permissionRequesting = true;
            checkPermissions(permissions, permissionCallback);
        }
    }

    /**
     * 没有网络的提示
     */
    private void showNetworkError() {

        // The dialog cannot be cancelled, so the user must either exit or open system settings.
        new AlertDialog.Builder(context)
                .setMessage("网络不可用,请检查您的网络")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 打开启动参数中携带的网页
     */
    private void handleIntentUrl() {
        // Two sources are checked independently, so both can start a page. A "url" extra opens
        // WebViewActivity with its title. A data uri's url query parameter opens one only when
        // isOwnPage accepts it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("url")) {
                WebViewActivity.startWithTitle(this, bundle.getString("url"), bundle.getString("title"));
            }
        }
        if (getIntent() != null && getIntent().getData() != null) {
            String url = getIntent().getData().getQueryParameter("url");
            // A link from outside opens only one of the app's own pages in the web view.
            if (!TextUtils.isEmpty(url) && WebViewActivity.isOwnPage(url, null)) {
                WebViewActivity.start(this, url);
            }
        }
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            permissionRequesting = false;
            // Clears the flag before loading, so a later onResume can check permissions again.
            presenter.loadAdvertisement();
        }

        @Override
        public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
            // alwaysDenied chooses the dialog. When the system may still ask, the positive button
            // reruns checkPermissions with this same callback. When it will not ask, the button
            // opens this app's details page in system settings.
            if (!alwaysDenied) {
                new AlertDialog.Builder(context)
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setMessage("为了能正常使用应用，请授予\"" + App.getAPPName() + "\"以下权限：" +
                                buildPermissionMessage(deniedPermissions))
                        .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissions(permissions, permissionCallback);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } else {

                new AlertDialog.Builder(context)
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        })
                        .setMessage("\"" + App.getAPPName() + "\"缺少必要权限，请手动授予以下权限：" + buildPermissionMessage(deniedPermissions))
                        .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                                // Cleared so that onResume runs the check again when the user
                                // comes back from settings.
                                permissionRequesting = false;
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    };

    /**
     * Turns each denied permission into a line that starts with a newline; permissions it does not
     * know add nothing. For example, READ_PHONE_STATE plus WRITE_EXTERNAL_STORAGE gives two lines.
     * An empty list returns null, and the dialog text then shows "null".
     */
    private String buildPermissionMessage(List<String> permissions) {
        if (permissions.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                builder.append("\n获取手机信息");
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                builder.append("\n读写手机存储");
            } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                builder.append("\n获取位置信息");
            } else if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                builder.append("\n获取悬浮框显示");
            }
        }
        return builder.toString();
    }

    @Override
    public void onNetworkUnavailable() {
        showNetworkError();
    }

    @Override
    public void navigateToMain() {
        // IM login runs only when no IM user is logged in. It reads the identifier and signature
        // from the stored UserInfo, which must be non-null here.
        if (TextUtils.isEmpty(ImSessionHelper.getLoginUser()) ) {
            ImSessionHelper.login(UserManager.getInstance().getUserInfo().getIdentifier(), UserManager.getInstance().getUserInfo().getImUserSign(),
                    new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            //登录不成功需要跳转
                            openActivity(LoginActivity.class);
                            // Finishing the splash means back from the login screen does not
                            // return to it.
                            finish();
                        }

                        @Override
                        public void onSuccess() {
                            //登录成功直接进入首页
                            routeAfterInit();
                        }
                    });
        } else {
            routeAfterInit();
        }
    }

    @Override
    public void navigateToLogin() {
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showAdvertisement(AdvertisementBean bean) {
        // commitAllowingStateLoss lets the ad fragment be added even after state is saved. In that
        // case the fragment is not restored if the activity is recreated.
        AdvertisementFragment fragment = AdvertisementFragment.newInstance(bean);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void routeAfterInit() {
        // Launches from a link.example app link take the invite path; every other launch opens
        // MainActivity and forwards any url in the intent. Either way the splash finishes.
        if (isPcgLink()) {
            handleAcceptGiven();
        } else {
            openActivity(MainActivity.class);
            handleIntentUrl();
            finish();
        }
    }

    /**
     * 邀请跳转处理
     */
    private void handleAcceptGiven() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // 通过外部连接打开app
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // 解析参数值
                String path = uri.getPath();
                // A null path becomes "", so the switch does not throw and falls through to
                // default.
                switch (path == null ? "" : path) {

                    case "/accept":
                        String givenId = uri.getQueryParameter("givenId");
                        String givenCode = uri.getQueryParameter("givenCode");
                        String sendUserName = uri.getQueryParameter("sendUserName");
                        // nullToEmpty stores an empty string for a missing parameter, which also
                        // overwrites any value left by an earlier invite.
                        SpUtils.putString("acceptGivenId", StringUtils.nullToEmpty(givenId));
                        SpUtils.putString("acceptGivenCode", StringUtils.nullToEmpty(givenCode));
                        SpUtils.putString("sendUserName", StringUtils.nullToEmpty(sendUserName));
                        openActivity(MainActivity.class);
                        handleIntentUrl();
                        finish();
                        break;
                    default:
                        // Any other link path still enters the app instead of leaving the splash open.
                        openActivity(MainActivity.class);
                        handleIntentUrl();
                        finish();
                        break;
                }

            }
        }

    }

    /**
     * 判断是否通过应用链接打开
     *
     * @return boolean
     */
    private boolean isPcgLink() {
        // True only for ACTION_VIEW intents whose data host is exactly link.example; scheme and
        // path are not checked.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null && "link.example".equals(uri.getHost())) {
                return true;
            }
        }
        return false;
    }


    public void onPermissionsGranted() {
        // Asks the presenter to skip the advertisement.
        presenter.skipAdvertisement();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with request code 1 counts as a grant and skips the advertisement, whatever
        // resultCode says. super still runs afterwards for every result.
        if (requestCode == 1) {
            onPermissionsGranted();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
