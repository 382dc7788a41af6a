/*
 * Supplies InvitePresenter to Dagger, pairing a plain constructor call with a later pass of the
 * stored MembersInjector.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new InvitePresenter with its members injected.
 */
public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> membersInjector;

  public InvitePresenter_Factory(MembersInjector<InvitePresenter> membersInjector) {
    // The check runs only when assertions are enabled; otherwise a null injector is kept, and
    // get() fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public InvitePresenter get() {
    InvitePresenter presenter = new InvitePresenter();
    // Injection happens after construction, so injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<InvitePresenter> create(
      MembersInjector<InvitePresenter> membersInjector) {
    return new InvitePresenter_Factory(membersInjector);
  }
}
