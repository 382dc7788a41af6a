/*
 * Creates HomePresenter instances for Dagger from the no-argument constructor, then runs the
 * stored injector on each. Nothing is cached, so two get() calls yield two presenters.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new HomePresenter with its members injected.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector) {
    // With assertions off, a null injector is accepted here and only fails when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomePresenter get() {
    HomePresenter presenter = new HomePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector) {
    return new HomePresenter_Factory(membersInjector);
  }
}
