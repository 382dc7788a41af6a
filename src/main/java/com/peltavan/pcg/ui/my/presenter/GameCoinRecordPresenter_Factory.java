/*
 * Creates presenters for Dagger: every get call makes a fresh instance with the no-argument
 * constructor, then hands it to the one MembersInjector given at construction. create only wraps
 * that constructor.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GameCoinRecordPresenter with its members injected.
 */
public final class GameCoinRecordPresenter_Factory implements Factory<GameCoinRecordPresenter> {
  private final MembersInjector<GameCoinRecordPresenter> membersInjector;

  public GameCoinRecordPresenter_Factory(MembersInjector<GameCoinRecordPresenter> membersInjector) {
    // Checked only when assertions are enabled; without them a null injector fails at the first
    // injectMembers call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GameCoinRecordPresenter get() {
    GameCoinRecordPresenter presenter = new GameCoinRecordPresenter();
    // Injection finishes before the return, so callers only ever receive a presenter whose
    // injected fields are set.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<GameCoinRecordPresenter> create(
      MembersInjector<GameCoinRecordPresenter> membersInjector) {
    return new GameCoinRecordPresenter_Factory(membersInjector);
  }
}
