/*
 * The members injector is fixed at construction, and create builds the same factory as the
 * constructor.
 */
package com.peltavan.pcg.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new BoxPresenter with its members injected.
 */
public final class BoxPresenter_Factory implements Factory<BoxPresenter> {
  private final MembersInjector<BoxPresenter> membersInjector;

  public BoxPresenter_Factory(MembersInjector<BoxPresenter> membersInjector) {
    // Java asserts run only when assertions are enabled; without them, a null injector fails
    // later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BoxPresenter get() {
    BoxPresenter presenter = new BoxPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BoxPresenter> create(
      MembersInjector<BoxPresenter> membersInjector) {
    return new BoxPresenter_Factory(membersInjector);
  }
}
