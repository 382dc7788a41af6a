/*
 * Adds a presenter to BaseActivity. A subclass's injection hook uses the component built here to
 * fill presenter. BaseActivity's onPostCreate then attaches it through attachPresenter, and
 * onDestroy detaches it before the base teardown runs.
 */
package com.peltavan.pcg.base;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.di.activity.ActivityComponent;
import com.peltavan.pcg.di.activity.ActivityComponentImpl;
import com.peltavan.pcg.http.RxPresenter;

import javax.inject.Inject;

/**
 * A screen with a presenter: the injection hook sets it, then it is attached to this screen; it is
 * detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {
    @Inject
    protected P presenter;

    private ActivityComponent activityComponent;

    /**
     * Built on first use and reused afterwards; App's root component is the only thing it is
     * given.
     */
    protected ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ActivityComponentImpl.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .build();
        }
        return activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        // With no injection there is no presenter, and nothing is attached.
        if (presenter != null) {
            ((RxPresenter) presenter).attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy, while the screen is still registered and its views are
        // still bound.
        if (presenter != null) {
            ((RxPresenter) presenter).detachView();
        }
        super.onDestroy();
    }
}
