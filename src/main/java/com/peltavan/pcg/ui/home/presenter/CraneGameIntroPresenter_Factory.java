/*
 * Builds CraneGameIntroPresenter instances for Dagger by calling the empty constructor and then
 * the members injector, in that order, so injected fields are set before get() returns. The
 * factory keeps no presenter between calls.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new CraneGameIntroPresenter with its members injected.
 */
public final class CraneGameIntroPresenter_Factory implements Factory<CraneGameIntroPresenter> {
  private final MembersInjector<CraneGameIntroPresenter> membersInjector;

  public CraneGameIntroPresenter_Factory(MembersInjector<CraneGameIntroPresenter> membersInjector) {
    // The assert runs only when assertions are enabled; otherwise a null injector passes here and
    // fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CraneGameIntroPresenter get() {
    CraneGameIntroPresenter presenter = new CraneGameIntroPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CraneGameIntroPresenter> create(
      MembersInjector<CraneGameIntroPresenter> membersInjector) {
    return new CraneGameIntroPresenter_Factory(membersInjector);
  }
}
