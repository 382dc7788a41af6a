/*
 * Injects an InviteActivity whose base is BaseMvpActivity<InvitePresenter>. The base injector runs
 * first, then the ShareInfoPresenter provider fills one subclass field. The static create method
 * only wraps the constructor.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivityInjector implements MembersInjector<InviteActivity> {
  private final MembersInjector<BaseMvpActivity<InvitePresenter>> parentInjector;
  private final Provider<ShareInfoPresenter> presenterProvider;

  public InviteActivityInjector(
      MembersInjector<BaseMvpActivity<InvitePresenter>> parentInjector,
      Provider<ShareInfoPresenter> presenterProvider) {
    // The asserts check the arguments only when assertions are enabled; the references are stored
    // either way.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // A null activity is rejected before the base injector is touched, so no provider is asked for
    // an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The shareInfoPresenter field receives a ShareInfoPresenter, not the InvitePresenter of the
    // base class.
    instance.shareInfoPresenter = presenterProvider.get();
  }

  public static MembersInjector<InviteActivity> create(
      MembersInjector<BaseMvpActivity<InvitePresenter>> parentInjector,
      Provider<ShareInfoPresenter> presenterProvider) {
    return new InviteActivityInjector(parentInjector, presenterProvider);
  }
}
