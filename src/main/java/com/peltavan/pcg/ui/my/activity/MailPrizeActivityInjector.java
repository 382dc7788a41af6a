package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.ShippingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It sets three presenters after the base class injection.
 */
public final class MailPrizeActivityInjector implements MembersInjector<MailPrizeActivity> {
  private final MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector;
  private final Provider<ShippingPresenter> prizeProvider;
  private final Provider<PrizePresenter> listProvider;
  private final Provider<PayPresenter> bannerProvider;

  public MailPrizeActivityInjector(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ShippingPresenter> prizeProvider,
      Provider<PrizePresenter> listProvider,
      Provider<PayPresenter> bannerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert prizeProvider != null;
    this.prizeProvider = prizeProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert bannerProvider != null;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public void injectMembers(MailPrizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection must run before the subclass fields are set.
    parentInjector.injectMembers(instance);
    instance.shippingPresenter = prizeProvider.get();
    instance.prizeListPresenter = listProvider.get();
    // The bannerProvider supplies the PayPresenter for the payPresenter field.
    instance.payPresenter = bannerProvider.get();
  }

  public static MembersInjector<MailPrizeActivity> create(
      MembersInjector<BaseMvpActivity<PrizePresenter>> parentInjector,
      Provider<ShippingPresenter> prizeProvider,
      Provider<PrizePresenter> listProvider,
      Provider<PayPresenter> bannerProvider) {
    return new MailPrizeActivityInjector(parentInjector, prizeProvider, listProvider, bannerProvider);
  }
}
