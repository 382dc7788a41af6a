/*
 * Supplies GiveAwayPresenter to Dagger: the no-argument constructor runs, then the stored
 * MembersInjector sets the injected fields.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GiveAwayPresenter with its members injected.
 */
public final class GiveAwayPresenter_Factory implements Factory<GiveAwayPresenter> {
  private final MembersInjector<GiveAwayPresenter> membersInjector;

  public GiveAwayPresenter_Factory(MembersInjector<GiveAwayPresenter> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is stored, and get()
    // throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GiveAwayPresenter get() {
    GiveAwayPresenter presenter = new GiveAwayPresenter();
    // Fields are set only after the constructor returns, so the constructor cannot rely on them.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GiveAwayPresenter> create(
      MembersInjector<GiveAwayPresenter> membersInjector) {
    return new GiveAwayPresenter_Factory(membersInjector);
  }
}
