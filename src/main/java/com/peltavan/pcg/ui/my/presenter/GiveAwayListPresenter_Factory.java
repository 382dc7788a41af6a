/*
 * Supplies GiveAwayListPresenter instances to Dagger by running the no-argument constructor first
 * and then letting the stored MembersInjector set the injected fields.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GiveAwayListPresenter with its members injected.
 */
public final class GiveAwayListPresenter_Factory implements Factory<GiveAwayListPresenter> {
  private final MembersInjector<GiveAwayListPresenter> membersInjector;

  public GiveAwayListPresenter_Factory(MembersInjector<GiveAwayListPresenter> membersInjector) {
    // The check runs only when assertions are enabled; without them a null injector is stored and
    // the first get() throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GiveAwayListPresenter get() {
    GiveAwayListPresenter presenter = new GiveAwayListPresenter();
    // Fields are set only here, after construction, so the constructor cannot use any of them.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GiveAwayListPresenter> create(
      MembersInjector<GiveAwayListPresenter> membersInjector) {
    return new GiveAwayListPresenter_Factory(membersInjector);
  }
}
