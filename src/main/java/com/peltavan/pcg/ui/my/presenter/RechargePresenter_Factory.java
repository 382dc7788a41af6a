/*
 * Supplies RechargePresenter instances. Every call to get builds a new presenter with the
 * no-argument constructor and runs the stored members injector on it before returning it, so no
 * instance is shared between calls.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;

  public RechargePresenter_Factory(MembersInjector<RechargePresenter> membersInjector) {
    // The assert runs only when Java assertions are enabled; otherwise a null injector is stored
    // and fails only once get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RechargePresenter get() {
    RechargePresenter presenter = new RechargePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector) {
    return new RechargePresenter_Factory(membersInjector);
  }
}
