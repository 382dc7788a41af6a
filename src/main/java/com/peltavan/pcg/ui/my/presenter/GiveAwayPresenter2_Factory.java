/*
 * Supplies GiveAwayPresenter2 to Dagger: the constructor runs first, then the stored
 * MembersInjector fills the fields marked for injection.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GiveAwayPresenter2 with its members injected.
 */
public final class GiveAwayPresenter2_Factory implements Factory<GiveAwayPresenter2> {
  private final MembersInjector<GiveAwayPresenter2> membersInjector;

  public GiveAwayPresenter2_Factory(MembersInjector<GiveAwayPresenter2> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is kept, and get()
    // then throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GiveAwayPresenter2 get() {
    GiveAwayPresenter2 presenter = new GiveAwayPresenter2();
    // Injection comes after construction, so no injected field is usable inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GiveAwayPresenter2> create(
      MembersInjector<GiveAwayPresenter2> membersInjector) {
    return new GiveAwayPresenter2_Factory(membersInjector);
  }
}
