/*
 * Gives every screen the same lifecycle. onCreate stamps the enter time, registers with App, sets
 * the layout, binds views and builds the title bar. onPostCreate then runs the subclass hooks in a
 * fixed order, and onDestroy stamps the exit time, unregisters and unbinds. checkPermissions keeps
 * one pending callback, which onRequestPermissionsResult answers. Back presses go through
 * handleBack, so a subclass can intercept them and still reach the default.
 */
package com.peltavan.pcg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.ToolbarBuilder;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds the views, builds the title bar, then (once the saved state
 * is restored) runs initData, the injection hook, initView and initListener. Back goes through
 * handleBack.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Marks the answers to checkPermissions; onRequestPermissionsResult ignores answers with any
     * other request code.
     */
    private static final int PERMISSION_REQUEST = 100;

    protected Context context;
    protected Activity activity;
    protected ToolbarBuilder titleBar;
    /**
     * Both are milliseconds since the epoch, taken at onCreate and at onDestroy.
     */
    protected long pageEnterTime;
    protected long pageExitTime;

    private Unbinder unbinder;
    /**
     * Only the latest pending callback is kept, so a second request made before the answer
     * replaces the first.
     */
    private PermissionCallback permissionCallback;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        pageEnterTime = System.currentTimeMillis();
        // Registered before the layout is set; onDestroy removes it again, so App's list holds
        // only screens that have not been destroyed.
        App.getInstance().registerActivity(this);
        setContentView(getLayoutId());
        // Binding needs the content view set on the line above; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        // The title bar is looked up in the decor view, so it must come after setContentView.
        titleBar = new ToolbarBuilder(this, getWindow().getDecorView());
    }

    /** Runs after onRestoreInstanceState, so a subclass sees the state it restored. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initData runs before injection, so it cannot use the presenter yet. The presenter is
        // attached before initView and initListener, so those two can use it.
        initData();
        initInjector();
        attachPresenter();
        initView();
        initListener();
    }

    protected void initData() {
    }

    protected void initInjector() {
    }

    void attachPresenter() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Performs the system's default back behaviour; an override of handleBack that still wants the
     * screen to close should call super.
     */
    public void handleBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        pageExitTime = System.currentTimeMillis();
        App.getInstance().unregisterActivity(this);
        // The unbinder is null if onCreate stopped before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void finishRefresh(SwipeToLoadLayout layout) {
        layout.setRefreshing(false);
    }

    /** Asks the system for the permissions not yet granted; the callback hears the outcome. */
    protected void checkPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, the callback runs at once and no system dialog is
        // shown.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with another request code, or with no pending callback, are left alone.
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, false from shouldShowRequestPermissionRationale means the
                // system will not ask again, and one such permission sets the flag. Example:
                // camera refused with "don't ask again" and storage refused plainly gives denied
                // of both and alwaysDenied true.
                alwaysDenied |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied, alwaysDenied);
        }
    }
}
