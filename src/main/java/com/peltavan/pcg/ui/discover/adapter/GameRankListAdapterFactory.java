/*
 * Dagger factory for GameRankListAdapter. Each get() builds a new adapter through its no-argument
 * constructor, then lets the held MembersInjector fill the adapter's injected members before
 * returning it. The static create() wraps an injector in a new factory.
 */
package com.peltavan.pcg.ui.discover.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * A factory that creates {@link GameRankListAdapter} instance with injected members.
*/
public final class GameRankListAdapterFactory implements Factory<GameRankListAdapter> {
  private final MembersInjector<GameRankListAdapter> membersInjector;

  public GameRankListAdapterFactory(MembersInjector<GameRankListAdapter> membersInjector) {
    // This null check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GameRankListAdapter get() {
    return createInstance();
  }

  public GameRankListAdapter createInstance() {
    GameRankListAdapter instance = new GameRankListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameRankListAdapter> create(
      MembersInjector<GameRankListAdapter> membersInjector) {
    return new GameRankListAdapterFactory(membersInjector);
  }
}
