/*
 * Sets the injectable fields of a RechargeActivity: the BaseMvpActivity<RechargePresenter>
 * injector fills the inherited members, then payPresenter is taken from its provider. The activity
 * thus holds a PayPresenter alongside the RechargePresenter that its base class is typed with.
 * create is the static factory for it.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivityMembersInjector
    implements MembersInjector<RechargeActivity> {
  private final MembersInjector<BaseMvpActivity<RechargePresenter>> parentInjector;

  private final Provider<PayPresenter> payPresenterProvider;

  public RechargeActivityMembersInjector(
      MembersInjector<BaseMvpActivity<RechargePresenter>> parentInjector,
      Provider<PayPresenter> payPresenterProvider) {
    // Assertions are checked only when enabled at runtime, so without them a null dependency goes
    // unnoticed here.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert payPresenterProvider != null;
    this.payPresenterProvider = payPresenterProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // A null target ends in a NullPointerException before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in first, then payPresenter.
    parentInjector.injectMembers(instance);
    instance.payPresenter = payPresenterProvider.get();
  }

  public static MembersInjector<RechargeActivity> create(
      MembersInjector<BaseMvpActivity<RechargePresenter>> parentInjector,
      Provider<PayPresenter> payPresenterProvider) {
    return new RechargeActivityMembersInjector(parentInjector, payPresenterProvider);
  }
}
