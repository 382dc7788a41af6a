/*
 * Fills the injectable fields of a BaseMvpFragment. The supertype's injector runs first, then
 * mPresenter is taken from its provider. A component builds one of these per page type and can
 * chain the page's own injector onto it.
 */
package com.peltavan.pcg.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. Sets the presenter of a BaseMvpFragment after its supertype's members.
 */
public final class BaseMvpFragment_MembersInjector<P> implements MembersInjector<BaseMvpFragment<P>> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<P> presenterProvider;

  public BaseMvpFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<P> presenterProvider) {
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseMvpFragment<P> instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Asks the provider on every injection, so a new view of the same page instance gets whatever
    // the provider returns then.
    instance.mPresenter = presenterProvider.get();
  }

  public static <P> MembersInjector<BaseMvpFragment<P>> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<P> presenterProvider) {
    return new BaseMvpFragment_MembersInjector<P>(supertypeInjector, presenterProvider);
  }
}
