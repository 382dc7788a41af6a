/*
 * Supplies PrizeDetailPresenter to Dagger by running its no-argument constructor and then the
 * stored MembersInjector on the result.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PrizeDetailPresenter with its members injected.
 */
public final class PrizeDetailPresenter_Factory implements Factory<PrizeDetailPresenter> {
  private final MembersInjector<PrizeDetailPresenter> membersInjector;

  public PrizeDetailPresenter_Factory(MembersInjector<PrizeDetailPresenter> membersInjector) {
    // The check runs only when assertions are enabled; without them a null injector is stored, and
    // the first get() throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrizeDetailPresenter get() {
    PrizeDetailPresenter presenter = new PrizeDetailPresenter();
    // Injection follows construction, so the constructor cannot use any injected field.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PrizeDetailPresenter> create(
      MembersInjector<PrizeDetailPresenter> membersInjector) {
    return new PrizeDetailPresenter_Factory(membersInjector);
  }
}
