/*
 * Injects a MailPrizeActivity. The BaseMvpActivity<PrizePresenter> injector sets the inherited
 * members, then three providers fill the shipping, prize-list and pay presenter fields. The
 * prize-list field has the same PrizePresenter type as the base class parameter, but it is filled
 * from its own provider, listProvider. create mirrors the four-argument constructor.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.ShippingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailPrizeActivityInjector implements MembersInjector<MailPrizeActivity> {
  private final MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector;
  private final Provider<ShippingPresenter> shippingPresenterProvider;
  private final Provider<PrizePresenter> listProvider;
  private final Provider<PayPresenter> payPresenterProvider;

  public MailPrizeActivityInjector(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ShippingPresenter> shippingPresenterProvider,
      Provider<PrizePresenter> listProvider,
      Provider<PayPresenter> payPresenterProvider) {
    // Each assert guards one argument and is active only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert shippingPresenterProvider != null;
    this.shippingPresenterProvider = shippingPresenterProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert payPresenterProvider != null;
    this.payPresenterProvider = payPresenterProvider;
  }

  @Override
  public void injectMembers(MailPrizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in first. The three subclass fields follow in a fixed order, each receiving
    // whatever its provider's get returns for this injection.
    parentInjector.injectMembers(instance);
    instance.shippingPresenter = shippingPresenterProvider.get();
    instance.prizeListPresenter = listProvider.get();
    instance.payPresenter = payPresenterProvider.get();
  }

  public static MembersInjector<MailPrizeActivity> create(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ShippingPresenter> shippingPresenterProvider,
      Provider<PrizePresenter> listProvider,
      Provider<PayPresenter> payPresenterProvider) {
    return new MailPrizeActivityInjector(parentInjector, shippingPresenterProvider, listProvider, payPresenterProvider);
  }
}
