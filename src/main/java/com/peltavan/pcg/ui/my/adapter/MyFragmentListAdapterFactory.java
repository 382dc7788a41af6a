package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link MyFragmentListAdapter} instances
 */
public final class MyFragmentListAdapterFactory implements dagger.internal.c {
  private final dagger.b<MyFragmentListAdapter> membersInjector;

  @Override
  public Object b() {
    return get();
  }

  public MyFragmentListAdapterFactory(dagger.b<MyFragmentListAdapter> membersInjector) {
    // The assert runs only when assertions are enabled. Otherwise a null injector fails later at
    // injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MyFragmentListAdapter get() {
    MyFragmentListAdapter instance = new MyFragmentListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.c<MyFragmentListAdapter> create(dagger.b<MyFragmentListAdapter> membersInjector) {
    return new MyFragmentListAdapterFactory(membersInjector);
  }
}
