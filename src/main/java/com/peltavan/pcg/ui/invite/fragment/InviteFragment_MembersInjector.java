/*
 * Fills an InviteFragment's injected fields. The base-class injector covers what BaseMvpFragment
 * declares for its InvitePresenter, and then a ShareInfoPresenter from the provider goes into
 * sharePresenter. The fragment thus ends up holding two presenters: the base one typed by
 * InvitePresenter and the share one in its own field. Both collaborators are fixed at
 * construction, and the injector may be reused for any number of fragments.
 */
package com.peltavan.pcg.ui.invite.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects InviteFragment: base fragment members first, then the share presenter.
 */
public final class InviteFragment_MembersInjector
        implements MembersInjector<InviteFragment> {
    private final MembersInjector<BaseMvpFragment<InvitePresenter>> supertypeInjector;
    private final Provider<ShareInfoPresenter> sharePresenterProvider;

    public InviteFragment_MembersInjector(
            MembersInjector<BaseMvpFragment<InvitePresenter>> supertypeInjector,
            Provider<ShareInfoPresenter> sharePresenterProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert sharePresenterProvider != null;
        this.sharePresenterProvider = sharePresenterProvider;
    }

    @Override
    public void injectMembers(InviteFragment instance) {
        // A null instance is rejected before either injector step runs, so nothing is left
        // half-filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked on every injection, so whether fragments share a
        // ShareInfoPresenter depends on the provider's scope.
        instance.sharePresenter = sharePresenterProvider.get();
    }

    public static MembersInjector<InviteFragment> create(
            MembersInjector<BaseMvpFragment<InvitePresenter>> supertypeInjector,
            Provider<ShareInfoPresenter> sharePresenterProvider) {
        return new InviteFragment_MembersInjector(supertypeInjector, sharePresenterProvider);
    }
}
