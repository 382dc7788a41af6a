/*
 * Supplies CraneGamePresenter to Dagger. get() makes one with the no-argument constructor and
 * passes it through the stored members injector before handing it out, and create() is a static
 * shortcut for the constructor.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new CraneGamePresenter with its members injected.
 */
public final class CraneGamePresenter_Factory implements Factory<CraneGamePresenter> {
  private final MembersInjector<CraneGamePresenter> membersInjector;

  public CraneGamePresenter_Factory(MembersInjector<CraneGamePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CraneGamePresenter get() {
    CraneGamePresenter presenter = new CraneGamePresenter();
    // Member injection follows construction, so nothing injected is available inside the
    // presenter's constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CraneGamePresenter> create(
      MembersInjector<CraneGamePresenter> membersInjector) {
    return new CraneGamePresenter_Factory(membersInjector);
  }
}
