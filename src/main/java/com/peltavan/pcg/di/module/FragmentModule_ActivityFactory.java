/*
 * Dagger factory that calls FragmentModule.activity() on every get(); keeping one instance per
 * scope is left to the component that wraps this factory.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for FragmentModule.activity(). The module method may not return null.
 */
public final class FragmentModule_ActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // A fragment that is not attached yet, or is already detached, gives a null activity, which
    // fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ActivityFactory(module);
  }
}
