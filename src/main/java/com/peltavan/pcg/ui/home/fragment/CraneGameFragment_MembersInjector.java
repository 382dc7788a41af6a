/*
 * create is a factory that does the same as the constructor, keeping the base injector and two
 * providers. Each injectMembers call asks both providers again for presenters to put into the
 * fragment's fields.
 */
package com.peltavan.pcg.ui.home.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.home.presenter.CraneGamePresenter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CraneGameFragment: base fragment members first, then the share and gift presenters.
 */
public final class CraneGameFragment_MembersInjector
        implements MembersInjector<CraneGameFragment> {
    private final MembersInjector<BaseMvpFragment<CraneGamePresenter>> supertypeInjector;
    private final Provider<ShareInfoPresenter> sharePresenterProvider;
    private final Provider<GiveAwayPresenter2> givenPresenterProvider;

    public CraneGameFragment_MembersInjector(
            MembersInjector<BaseMvpFragment<CraneGamePresenter>> supertypeInjector,
            Provider<ShareInfoPresenter> sharePresenterProvider,
            Provider<GiveAwayPresenter2> givenPresenterProvider) {
        // These assert checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces at the first injectMembers call.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert sharePresenterProvider != null;
        this.sharePresenterProvider = sharePresenterProvider;
        assert givenPresenterProvider != null;
        this.givenPresenterProvider = givenPresenterProvider;
    }

    @Override
    public void injectMembers(CraneGameFragment instance) {
        // Rejects null at once instead of failing partway through, after the base members were
        // already set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // get is called on every injection, and the provider's scope decides whether that yields a
        // new presenter or a shared one.
        instance.sharePresenter = sharePresenterProvider.get();
        instance.givenPresenter = givenPresenterProvider.get();
    }

    public static MembersInjector<CraneGameFragment> create(
            MembersInjector<BaseMvpFragment<CraneGamePresenter>> supertypeInjector,
            Provider<ShareInfoPresenter> sharePresenterProvider,
            Provider<GiveAwayPresenter2> givenPresenterProvider) {
        return new CraneGameFragment_MembersInjector(
                supertypeInjector, sharePresenterProvider, givenPresenterProvider);
    }
}
