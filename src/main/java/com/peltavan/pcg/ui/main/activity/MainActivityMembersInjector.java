package com.peltavan.pcg.ui.main.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.main.presenter.BoxPresenter;
import com.peltavan.pcg.ui.my.adapter.ChestListAdapter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseMvpActivity<BoxPresenter>> membersInjector;

  private final Provider<ChestListAdapter> chestAdapterProvider;

  private final Provider<GiveAwayPresenter> chestPresenterProvider;

  private final Provider<PayPresenter> chestDataProvider;

  public MainActivityMembersInjector(
      MembersInjector<BaseMvpActivity<BoxPresenter>> membersInjector,
      Provider<ChestListAdapter> chestAdapterProvider,
      Provider<GiveAwayPresenter> chestPresenterProvider,
      Provider<PayPresenter> chestDataProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chestAdapterProvider != null;
    this.chestAdapterProvider = chestAdapterProvider;
    assert chestPresenterProvider != null;
    this.chestPresenterProvider = chestPresenterProvider;
    assert chestDataProvider != null;
    this.chestDataProvider = chestDataProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.chestAdapter = chestAdapterProvider.get();
    instance.acceptGivenPresenter = chestPresenterProvider.get();
    instance.payPresenter = chestDataProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseMvpActivity<BoxPresenter>> membersInjector,
      Provider<ChestListAdapter> chestAdapterProvider,
      Provider<GiveAwayPresenter> chestPresenterProvider,
      Provider<PayPresenter> chestDataProvider) {
    return new MainActivityMembersInjector(
        membersInjector, chestAdapterProvider, chestPresenterProvider, chestDataProvider);
  }
}
