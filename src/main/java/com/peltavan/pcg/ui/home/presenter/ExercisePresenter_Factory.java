/*
 * Gives Dagger a fresh ExercisePresenter on every get(): construction first, then member injection
 * through the injector received at creation time. The factory holds only that injector, never a
 * presenter.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new ExercisePresenter with its members injected.
 */
public final class ExercisePresenter_Factory implements Factory<ExercisePresenter> {
  private final MembersInjector<ExercisePresenter> membersInjector;

  public ExercisePresenter_Factory(MembersInjector<ExercisePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ExercisePresenter get() {
    ExercisePresenter presenter = new ExercisePresenter();
    // If the injector throws, get() throws too and no presenter is returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ExercisePresenter> create(
      MembersInjector<ExercisePresenter> membersInjector) {
    return new ExercisePresenter_Factory(membersInjector);
  }
}
