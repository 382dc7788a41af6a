/*
 * Adds a presenter to BaseFragment. The component built here is also given a module made from this
 * page, and the injection hook uses it to fill mPresenter. onCreateView then attaches the
 * presenter, and onDestroyView detaches it before the bindings are released.
 */
package com.peltavan.pcg.base;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.di.fragment.FragmentComponent;
import com.peltavan.pcg.di.fragment.FragmentComponentImpl;
import com.peltavan.pcg.di.module.FragmentModule;
import com.peltavan.pcg.http.RxPresenter;

import javax.inject.Inject;

/**
 * A page with a presenter: the injection hook sets it, then it is attached to this page; it is
 * detached with the page's view.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment {
    @Inject
    protected P mPresenter;

    private FragmentComponent fragmentComponent;

    /**
     * Built once per page instance and reused when the view is created again.
     */
    protected FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = FragmentComponentImpl.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter() {
        if (mPresenter != null) {
            ((RxPresenter) mPresenter).attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching comes before super.onDestroyView, so it runs while the bound views are still
        // in place.
        if (mPresenter != null) {
            ((RxPresenter) mPresenter).detachView();
        }
        super.onDestroyView();
    }
}
