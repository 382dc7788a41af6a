/*
 * Fills a GiveAwayFragment's injected members: the fragment first goes to the injector for its
 * BaseMvpFragment base type, and then its giveAwayAdapter is set from a provider. The static
 * create method builds one of these from those two collaborators.
 */
package com.peltavan.pcg.ui.my.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.my.adapter.GiveAwayAdapter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiveAwayFragmentInjector implements MembersInjector<GiveAwayFragment> {
  private final MembersInjector<BaseMvpFragment<GiveAwayListPresenter>> membersInjector;

  private final Provider<GiveAwayAdapter> adapterProvider;

  public GiveAwayFragmentInjector(
      MembersInjector<BaseMvpFragment<GiveAwayListPresenter>> membersInjector,
      Provider<GiveAwayAdapter> adapterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(GiveAwayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-type injector runs first, so inherited members are set before the adapter, which
    // takes whatever adapterProvider.get() returns on this call.
    membersInjector.injectMembers(instance);
    instance.giveAwayAdapter = adapterProvider.get();
  }

  public static MembersInjector<GiveAwayFragment> create(
      MembersInjector<BaseMvpFragment<GiveAwayListPresenter>> membersInjector,
      Provider<GiveAwayAdapter> adapterProvider) {
    return new GiveAwayFragmentInjector(membersInjector, adapterProvider);
  }
}
