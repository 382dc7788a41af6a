package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link GiveAwayAdapter} instances
 */
public final class GiveAwayAdapterFactory implements dagger.internal.c {
  private final dagger.b<GiveAwayAdapter> membersInjector;

  @Override
  public Object b() {
    return get();
  }

  public GiveAwayAdapterFactory(dagger.b<GiveAwayAdapter> membersInjector) {
    // The assert runs only when assertions are enabled. Otherwise a null injector fails later at
    // injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public GiveAwayAdapter get() {
    GiveAwayAdapter instance = new GiveAwayAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.c<GiveAwayAdapter> create(dagger.b<GiveAwayAdapter> membersInjector) {
    return new GiveAwayAdapterFactory(membersInjector);
  }
}
