/*
 * Fills the injectable fields of a CashPrizesActivity in two steps. First the injector for its
 * BaseMvpActivity<PrizePresenter> base runs, then the ExchangePresenter provider supplies the
 * exchangePresenter field.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashPrizesActivityInjector implements MembersInjector<CashPrizesActivity> {
  private final MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector;
  private final Provider<ExchangePresenter> presenterProvider;

  public CashPrizesActivityInjector(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ExchangePresenter> presenterProvider) {
    // Each assert checks its argument only when assertions are enabled at run time; the reference
    // is stored either way.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CashPrizesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go in before the subclass field, so inherited state is set by the time
    // exchangePresenter is assigned.
    parentInjector.injectMembers(instance);
    instance.exchangePresenter = presenterProvider.get();
  }

  public static MembersInjector<CashPrizesActivity> create(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ExchangePresenter> presenterProvider) {
    return new CashPrizesActivityInjector(parentInjector, presenterProvider);
  }
}
