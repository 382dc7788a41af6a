/*
 * Fills the injectable fields of a BaseMvpActivity. The supertype's injector runs first, then the
 * presenter is taken from its provider. The component creates one of these per screen type and
 * either uses it as is or passes it to the screen's own injector.
 */
package com.peltavan.pcg.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. Sets the presenter of a BaseMvpActivity after its supertype's members.
 */
public final class BaseMvpActivity_MembersInjector<P> implements MembersInjector<BaseMvpActivity<P>> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<P> presenterProvider;

  public BaseMvpActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<P> presenterProvider) {
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseMvpActivity<P> instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether two screens share a presenter depends
    // on that provider.
    instance.presenter = presenterProvider.get();
  }

  public static <P> MembersInjector<BaseMvpActivity<P>> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseMvpActivity_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
