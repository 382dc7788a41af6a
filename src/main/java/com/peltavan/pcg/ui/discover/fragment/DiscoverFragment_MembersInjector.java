/*
 * Fills the injectable fields of a DiscoverFragment. It first passes the instance to the injector
 * for its BaseMvpFragment<SyntheticPrizePresenter> supertype, then assigns rankPresenter and
 * rewardListPresenter from their providers. Instances come from create, which only calls the
 * constructor. The constructor's null checks are assert statements, so they run only when
 * assertions are enabled at runtime.
 */
package com.peltavan.pcg.ui.discover.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector
        implements MembersInjector<DiscoverFragment> {
    private final MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> supertypeInjector;
    private final Provider<RankPresenter> rankPresenterProvider;
    private final Provider<RewardListPresenter> rewardListPresenterProvider;

    public DiscoverFragment_MembersInjector(
            MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> supertypeInjector,
            Provider<RankPresenter> rankPresenterProvider,
            Provider<RewardListPresenter> rewardListPresenterProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert rankPresenterProvider != null;
        this.rankPresenterProvider = rankPresenterProvider;
        assert rewardListPresenterProvider != null;
        this.rewardListPresenterProvider = rewardListPresenterProvider;
    }

    @Override
    public void injectMembers(DiscoverFragment instance) {
        // A null instance fails here with a clear message, before the supertype injector ever sees
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected first; the subclass fields follow.
        supertypeInjector.injectMembers(instance);
        // get() is called once per provider on every injection, so whether each fragment gets its
        // own presenter or a shared one depends on the provider.
        instance.rankPresenter = rankPresenterProvider.get();
        instance.rewardListPresenter = rewardListPresenterProvider.get();
    }

    public static MembersInjector<DiscoverFragment> create(
            MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> supertypeInjector,
            Provider<RankPresenter> rankPresenterProvider,
            Provider<RewardListPresenter> rewardListPresenterProvider) {
        return new DiscoverFragment_MembersInjector(
                supertypeInjector, rankPresenterProvider, rewardListPresenterProvider);
    }
}
