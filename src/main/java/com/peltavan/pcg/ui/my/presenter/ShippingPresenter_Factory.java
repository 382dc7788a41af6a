/*
 * Supplies ShippingPresenter to Dagger: the no-argument constructor runs first, then the stored
 * MembersInjector sets the injected fields.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new ShippingPresenter with its members injected.
 */
public final class ShippingPresenter_Factory implements Factory<ShippingPresenter> {
  private final MembersInjector<ShippingPresenter> membersInjector;

  public ShippingPresenter_Factory(MembersInjector<ShippingPresenter> membersInjector) {
    // The check runs only with assertions enabled; otherwise a null injector is kept, and get()
    // throws a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShippingPresenter get() {
    ShippingPresenter presenter = new ShippingPresenter();
    // Injection comes after the constructor, so injected fields are unset while it runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ShippingPresenter> create(
      MembersInjector<ShippingPresenter> membersInjector) {
    return new ShippingPresenter_Factory(membersInjector);
  }
}
