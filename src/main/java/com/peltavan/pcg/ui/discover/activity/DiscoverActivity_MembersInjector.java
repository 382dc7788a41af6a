/*
 * Fills DiscoverActivity's injected fields in two steps: the BaseMvpActivity injector for the base
 * members, then rankIconMapper from its provider. Both dependencies come in through the
 * constructor or create and never change.
 */
package com.peltavan.pcg.ui.discover.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DiscoverActivity: base activity members first, then rankIconMapper.
 */
public final class DiscoverActivity_MembersInjector implements MembersInjector<DiscoverActivity> {
  /**
   * Sets the members that BaseMvpActivity declares.
   */
  private final MembersInjector<BaseMvpActivity<RewardListPresenter>> parentInjector;

  /**
   * Provider read once on each injectMembers call.
   */
  private final Provider<RankPresenter> rankIconMapperProvider;

  public DiscoverActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<RewardListPresenter>> parentInjector,
      Provider<RankPresenter> rankIconMapperProvider) {
    // Active only with assertions enabled, so a null dependency may slip through until injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert rankIconMapperProvider != null;
    this.rankIconMapperProvider = rankIconMapperProvider;
  }

  @Override
  public void injectMembers(DiscoverActivity instance) {
    // Rejects null before any injector runs, so no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members must be in place before the subclass field.
    parentInjector.injectMembers(instance);
    instance.rankIconMapper = rankIconMapperProvider.get();
  }

  public static MembersInjector<DiscoverActivity> create(
      MembersInjector<BaseMvpActivity<RewardListPresenter>> parentInjector,
      Provider<RankPresenter> rankIconMapperProvider) {
    return new DiscoverActivity_MembersInjector(parentInjector, rankIconMapperProvider);
  }
}
