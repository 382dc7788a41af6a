/*
 * Creates SyntheticPrizePresenter through Dagger. Each get call gives a new instance whose
 * injected members are set by the stored injector, so callers never share an instance through this
 * factory.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SyntheticPrizePresenter with its members injected.
 */
public final class SyntheticPrizePresenter_Factory implements Factory<SyntheticPrizePresenter> {
  private final MembersInjector<SyntheticPrizePresenter> membersInjector;

  public SyntheticPrizePresenter_Factory(MembersInjector<SyntheticPrizePresenter> membersInjector) {
    assert membersInjector != null;
    // Set once; the factory has no other state.
    this.membersInjector = membersInjector;
  }

  @Override
  public SyntheticPrizePresenter get() {
    SyntheticPrizePresenter presenter = new SyntheticPrizePresenter();
    // Injected fields are null inside the constructor and set only by this call.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static Factory<SyntheticPrizePresenter> create(
      MembersInjector<SyntheticPrizePresenter> membersInjector) {
    return new SyntheticPrizePresenter_Factory(membersInjector);
  }
}
