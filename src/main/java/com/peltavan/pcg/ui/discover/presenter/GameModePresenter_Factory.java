/*
 * Creates GameModePresenter through Dagger. Each get builds a new instance with the no-argument
 * constructor and then runs the members injector on it.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GameModePresenter with its members injected.
 */
public final class GameModePresenter_Factory implements Factory<GameModePresenter> {
  private final MembersInjector<GameModePresenter> membersInjector;

  public GameModePresenter_Factory(MembersInjector<GameModePresenter> membersInjector) {
    assert membersInjector != null;
    // Held for every get call.
    this.membersInjector = membersInjector;
  }

  @Override
  public GameModePresenter get() {
    GameModePresenter presenter = new GameModePresenter();
    // Injection runs after construction, so the constructor cannot use injected members.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static Factory<GameModePresenter> create(
      MembersInjector<GameModePresenter> membersInjector) {
    return new GameModePresenter_Factory(membersInjector);
  }
}
