/*
 * Dagger factory for RewardListPresenter. get() delegates to createInstance, which builds a new
 * presenter with its no-argument constructor and then has the held MembersInjector fill its
 * injected members. The static create() wraps an injector in a new factory.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A factory that creates {@link RewardListPresenter} instance with injected members.
*/
public final class RewardListPresenterFactory implements Factory<RewardListPresenter> {
  private final MembersInjector<RewardListPresenter> membersInjector;

  public RewardListPresenterFactory(MembersInjector<RewardListPresenter> membersInjector) {
    // This null check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RewardListPresenter get() {
    return createInstance();
  }

  public RewardListPresenter createInstance() {
    RewardListPresenter instance = new RewardListPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RewardListPresenter> create(
      MembersInjector<RewardListPresenter> membersInjector) {
    return new RewardListPresenterFactory(membersInjector);
  }
}
