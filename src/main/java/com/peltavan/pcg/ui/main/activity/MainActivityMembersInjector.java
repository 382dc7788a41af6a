/*
 * Fills a MainActivity's injected fields. injectMembers first runs the injector for its
 * BaseMvpActivity<BoxPresenter> superclass, then sets chestAdapter, acceptGivenPresenter and
 * payPresenter from one provider each. The providers are fixed at construction, through create or
 * the constructor. Each provider is asked again on every injection, so whether two activities
 * share an instance depends on that provider's scope.
 */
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

  private final Provider<GiveAwayPresenter> acceptGivenPresenterProvider;

  private final Provider<PayPresenter> payPresenterProvider;

  public MainActivityMembersInjector(
      MembersInjector<BaseMvpActivity<BoxPresenter>> membersInjector,
      Provider<ChestListAdapter> chestAdapterProvider,
      Provider<GiveAwayPresenter> acceptGivenPresenterProvider,
      Provider<PayPresenter> payPresenterProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider shows up later as a
    // NullPointerException inside injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert chestAdapterProvider != null;
    this.chestAdapterProvider = chestAdapterProvider;
    assert acceptGivenPresenterProvider != null;
    this.acceptGivenPresenterProvider = acceptGivenPresenterProvider;
    assert payPresenterProvider != null;
    this.payPresenterProvider = payPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected before the three fields below; a null instance is
    // rejected by the check above before this runs.
    membersInjector.injectMembers(instance);
    instance.chestAdapter = chestAdapterProvider.get();
    instance.acceptGivenPresenter = acceptGivenPresenterProvider.get();
    instance.payPresenter = payPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseMvpActivity<BoxPresenter>> membersInjector,
      Provider<ChestListAdapter> chestAdapterProvider,
      Provider<GiveAwayPresenter> acceptGivenPresenterProvider,
      Provider<PayPresenter> payPresenterProvider) {
    return new MainActivityMembersInjector(
        membersInjector, chestAdapterProvider, acceptGivenPresenterProvider, payPresenterProvider);
  }
}
