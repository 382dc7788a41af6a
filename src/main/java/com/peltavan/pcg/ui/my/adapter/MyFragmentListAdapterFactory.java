/*
 * Provides MyFragmentListAdapter objects to Dagger. get() calls the @Inject constructor directly
 * and then lets the stored MembersInjector fill the new object, so no two calls share an adapter.
 */
package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link MyFragmentListAdapter} instances
 */
public final class MyFragmentListAdapterFactory implements dagger.internal.Factory<MyFragmentListAdapter> {
  private final dagger.MembersInjector<MyFragmentListAdapter> membersInjector;

  public MyFragmentListAdapterFactory(dagger.MembersInjector<MyFragmentListAdapter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyFragmentListAdapter get() {
    MyFragmentListAdapter instance = new MyFragmentListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This static entry point only wraps the injector, and the factory keeps it for every later
   * get().
   */
  public static dagger.internal.Factory<MyFragmentListAdapter> create(dagger.MembersInjector<MyFragmentListAdapter> membersInjector) {
    return new MyFragmentListAdapterFactory(membersInjector);
  }
}
