/*
 * Injects a GiveActivity in two stages. The BaseMvpActivity<PrizePresenter> members injector
 * handles the inherited fields, then two providers fill exchangePresenter and givePresenter.
 * create is a static factory that passes its three arguments straight to the constructor.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiveActivityInjector implements MembersInjector<GiveActivity> {
  private final MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector;
  private final Provider<ExchangePresenter> presenterProvider;
  private final Provider<GiveAwayPresenter2> givePresenterProvider;

  public GiveActivityInjector(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ExchangePresenter> presenterProvider,
      Provider<GiveAwayPresenter2> givePresenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert givePresenterProvider != null;
    this.givePresenterProvider = givePresenterProvider;
  }

  @Override
  public void injectMembers(GiveActivity instance) {
    // A null activity fails fast with a NullPointerException, before the base injector or any
    // provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, then the two subclass fields in a fixed order:
    // exchangePresenter, then givePresenter. Each takes whatever its own provider's get returns on
    // this injection.
    parentInjector.injectMembers(instance);
    instance.exchangePresenter = presenterProvider.get();
    instance.givePresenter = givePresenterProvider.get();
  }

  public static MembersInjector<GiveActivity> create(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ExchangePresenter> presenterProvider,
      Provider<GiveAwayPresenter2> givePresenterProvider) {
    return new GiveActivityInjector(parentInjector, presenterProvider, givePresenterProvider);
  }
}
