/*
 * Base for pages. onAttach keeps the context and the host activity. onCreateView inflates the
 * layout, binds the views and builds the title bar against the host. It then runs the injection,
 * presenter, view and listener hooks in that order before returning the root. Bindings are
 * released in onDestroyView, and a host can offer a back press to the page through onBackPressed.
 */
package com.peltavan.pcg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToolbarBuilder;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayoutId(), binds the views, builds the title bar when the layout has
 * one, then runs the injection hook, initView and initListener.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    protected View rootView;
    protected ToolbarBuilder titleBar;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Taken after super.onAttach, so getActivity() already returns the host.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        titleBar = new ToolbarBuilder((AppCompatActivity) getActivity(), rootView);
        // Injection runs first, so the presenter exists when it is attached and when initView
        // runs.
        initInjector();
        attachPresenter();
        initView(inflater);
        initListener();
        return rootView;
    }

    protected void initInjector() {
    }

    void attachPresenter() {
    }

    protected void initView(LayoutInflater inflater) {
    }

    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Back pressed in the host screen; true when this page handled it. */
    public boolean onBackPressed() {
        // By default the page does not handle the back press.
        return false;
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Keeps the view clear of the transparent status bar. */
    protected void setupView(View view) {
        // Only the top padding changes. Example: with a 24 px status bar the content starts 24 px
        // lower, and left, right and bottom padding stay as they were.
        view.setPadding(view.getPaddingLeft(), LoadingUtils.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    protected void startRefresh(SwipeToLoadLayout layout) {
        // Shows the refresh indicator; BaseActivity.finishRefresh is the call that hides one.
        layout.setRefreshing(true);
    }
}
