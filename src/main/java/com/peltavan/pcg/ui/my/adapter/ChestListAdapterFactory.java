package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link ChestListAdapter} instances
 */
public final class ChestListAdapterFactory implements dagger.internal.c {
  private final dagger.b<ChestListAdapter> membersInjector;

  @Override
  public Object b() {
    return get();
  }

  public ChestListAdapterFactory(dagger.b<ChestListAdapter> membersInjector) {
    // The assert runs only when assertions are enabled. Otherwise a null injector gets through and
    // fails later at injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ChestListAdapter get() {
    ChestListAdapter instance = new ChestListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.c<ChestListAdapter> create(dagger.b<ChestListAdapter> membersInjector) {
    return new ChestListAdapterFactory(membersInjector);
  }
}
