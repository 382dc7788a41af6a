/*
 * Supplies PrizePresenter to Dagger: a plain constructor call, then the stored MembersInjector
 * fills the injected fields.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PrizePresenter with its members injected.
 */
public final class PrizePresenter_Factory implements Factory<PrizePresenter> {
  private final MembersInjector<PrizePresenter> membersInjector;

  public PrizePresenter_Factory(MembersInjector<PrizePresenter> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is stored, and get()
    // throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrizePresenter get() {
    PrizePresenter presenter = new PrizePresenter();
    // Fields are set only here, after construction, so the constructor cannot use them.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PrizePresenter> create(
      MembersInjector<PrizePresenter> membersInjector) {
    return new PrizePresenter_Factory(membersInjector);
  }
}
