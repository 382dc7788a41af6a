/*
 * Hands Dagger new ChestListAdapter objects: get() runs the no-argument constructor, then passes
 * the object to the stored MembersInjector, so every call returns a separate, injected adapter.
 */
package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link ChestListAdapter} instances
 */
public final class ChestListAdapterFactory implements dagger.internal.Factory<ChestListAdapter> {
  private final dagger.MembersInjector<ChestListAdapter> membersInjector;

  public ChestListAdapterFactory(dagger.MembersInjector<ChestListAdapter> membersInjector) {
    // This null check is an assert, so it runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChestListAdapter get() {
    ChestListAdapter instance = new ChestListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ChestListAdapter> create(dagger.MembersInjector<ChestListAdapter> membersInjector) {
    return new ChestListAdapterFactory(membersInjector);
  }
}
