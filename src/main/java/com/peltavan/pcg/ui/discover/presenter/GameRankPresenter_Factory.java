/*
 * Creates GameRankPresenter through Dagger: get constructs a new instance and then fills its
 * injected members through the injector given at creation.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new GameRankPresenter with its members injected.
 */
public final class GameRankPresenter_Factory implements Factory<GameRankPresenter> {
  private final MembersInjector<GameRankPresenter> membersInjector;

  /**
   * The assertion only runs with assertions enabled.
   */
  public GameRankPresenter_Factory(MembersInjector<GameRankPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GameRankPresenter get() {
    GameRankPresenter presenter = new GameRankPresenter();
    // Fields get their values only here, after the constructor has finished.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point for callers.
   */
  public static Factory<GameRankPresenter> create(
      MembersInjector<GameRankPresenter> membersInjector) {
    return new GameRankPresenter_Factory(membersInjector);
  }
}
