/*
 * Supplies PayPresenter to Dagger: construct with no arguments, then let the stored
 * MembersInjector set the injected fields.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PayPresenter with its members injected.
 */
public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> membersInjector;

  public PayPresenter_Factory(MembersInjector<PayPresenter> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is stored until get()
    // throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PayPresenter get() {
    PayPresenter presenter = new PayPresenter();
    // Fields are set after the constructor returns and never inside it.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> membersInjector) {
    return new PayPresenter_Factory(membersInjector);
  }
}
