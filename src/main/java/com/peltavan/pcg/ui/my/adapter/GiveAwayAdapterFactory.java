/*
 * Lets Dagger obtain GiveAwayAdapter objects: create() wraps a MembersInjector, and each get()
 * call constructs a fresh adapter and runs that injector on it before returning it.
 */
package com.peltavan.pcg.ui.my.adapter;

/**
 * A creation factory for {@link GiveAwayAdapter} instances
 */
public final class GiveAwayAdapterFactory implements dagger.internal.Factory<GiveAwayAdapter> {
  private final dagger.MembersInjector<GiveAwayAdapter> membersInjector;

  public GiveAwayAdapterFactory(dagger.MembersInjector<GiveAwayAdapter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GiveAwayAdapter get() {
    GiveAwayAdapter instance = new GiveAwayAdapter();
    // Injection follows construction, so injected fields are still unset while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<GiveAwayAdapter> create(dagger.MembersInjector<GiveAwayAdapter> membersInjector) {
    return new GiveAwayAdapterFactory(membersInjector);
  }
}
