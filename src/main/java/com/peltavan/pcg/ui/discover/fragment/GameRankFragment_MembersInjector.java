/*
 * Injects a GameRankFragment in two steps: the injector for its BaseMvpFragment<GameRankPresenter>
 * supertype runs first, then the adapter field is filled from adapterProvider. create only wraps
 * the constructor, and the constructor's null checks are asserts that run only when assertions are
 * enabled.
 */
package com.peltavan.pcg.ui.discover.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.adapter.GameRankListAdapter;
import com.peltavan.pcg.ui.discover.presenter.GameRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameRankFragment_MembersInjector
        implements MembersInjector<GameRankFragment> {
    private final MembersInjector<BaseMvpFragment<GameRankPresenter>> supertypeInjector;
    private final Provider<GameRankListAdapter> adapterProvider;

    public GameRankFragment_MembersInjector(
            MembersInjector<BaseMvpFragment<GameRankPresenter>> supertypeInjector,
            Provider<GameRankListAdapter> adapterProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(GameRankFragment instance) {
        // A null fragment is rejected up front instead of failing partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks the provider again, so two fragments get the same adapter only if
        // the provider returns a shared one.
        instance.adapter = adapterProvider.get();
    }

    public static MembersInjector<GameRankFragment> create(
            MembersInjector<BaseMvpFragment<GameRankPresenter>> supertypeInjector,
            Provider<GameRankListAdapter> adapterProvider) {
        return new GameRankFragment_MembersInjector(
                supertypeInjector, adapterProvider);
    }
}
