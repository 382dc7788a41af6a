/*
 * Builds MyIceListAdapter objects for Dagger. Each get() constructs one with the no-argument
 * constructor and then runs the stored MembersInjector on it, returning a separate adapter for
 * each call.
 */
package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link MyIceListAdapter} instances
 */
public final class MyIceListAdapterFactory implements dagger.internal.Factory<MyIceListAdapter> {
  private final dagger.MembersInjector<MyIceListAdapter> membersInjector;

  public MyIceListAdapterFactory(dagger.MembersInjector<MyIceListAdapter> membersInjector) {
    // This check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyIceListAdapter get() {
    MyIceListAdapter instance = new MyIceListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<MyIceListAdapter> create(dagger.MembersInjector<MyIceListAdapter> membersInjector) {
    return new MyIceListAdapterFactory(membersInjector);
  }
}
