/*
 * Builds presenters for Dagger in two steps: construction with the no-argument constructor, then
 * member injection. The injector is fixed at construction and shared by every instance, and create
 * is a static shortcut for the constructor.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new ExchangePresenter with its members injected.
 */
public final class ExchangePresenter_Factory implements Factory<ExchangePresenter> {
  private final MembersInjector<ExchangePresenter> membersInjector;

  public ExchangePresenter_Factory(MembersInjector<ExchangePresenter> membersInjector) {
    // The assert only runs when assertions are enabled; otherwise a null injector fails later, at
    // injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ExchangePresenter get() {
    ExchangePresenter presenter = new ExchangePresenter();
    // Injection runs before the return, so no caller ever sees the presenter with its injected
    // fields unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ExchangePresenter> create(
      MembersInjector<ExchangePresenter> membersInjector) {
    return new ExchangePresenter_Factory(membersInjector);
  }
}
