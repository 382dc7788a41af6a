/*
 * Dagger factory for RankPresenter. Each get() calls createInstance, which builds a new presenter
 * and then runs the held MembersInjector on it, so no instance is shared between calls. The static
 * create() wraps an injector in a new factory.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A factory that creates {@link RankPresenter} instance with injected members.
*/
public final class RankPresenterFactory implements Factory<RankPresenter> {
  private final MembersInjector<RankPresenter> membersInjector;

  public RankPresenterFactory(MembersInjector<RankPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RankPresenter get() {
    return createInstance();
  }

  public RankPresenter createInstance() {
    RankPresenter instance = new RankPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankPresenter> create(
      MembersInjector<RankPresenter> membersInjector) {
    return new RankPresenterFactory(membersInjector);
  }
}
