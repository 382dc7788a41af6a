package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link MyIceListAdapter} instances
 */
public final class MyIceListAdapterFactory implements dagger.internal.c {
  private final dagger.b<MyIceListAdapter> membersInjector;

  @Override
  public Object b() {
    return get();
  }

  public MyIceListAdapterFactory(dagger.b<MyIceListAdapter> membersInjector) {
    // The assert runs only when assertions are enabled. Otherwise a null injector fails later at
    // injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MyIceListAdapter get() {
    MyIceListAdapter instance = new MyIceListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.c<MyIceListAdapter> create(dagger.b<MyIceListAdapter> membersInjector) {
    return new MyIceListAdapterFactory(membersInjector);
  }
}
