/*
 * Sets the injectable fields of a MyIceActivity: the injector for the
 * BaseMvpActivity<GameCoinRecordPresenter> base runs first, then mAdapter is set to a
 * MyIceListAdapter from the provider, which is asked again on each injectMembers call. create is
 * the static factory.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyIceActivityMembersInjector
    implements MembersInjector<MyIceActivity> {
  private final MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>>
      parentInjector;

  private final Provider<MyIceListAdapter> adapterProvider;

  public MyIceActivityMembersInjector(
      MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>>
          parentInjector,
      Provider<MyIceListAdapter> adapterProvider) {
    // These asserts fire only with assertions enabled at runtime; otherwise null arguments are
    // kept and fail later on use.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MyIceActivity instance) {
    // Refuses a null target up front, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.mAdapter = adapterProvider.get();
  }

  public static MembersInjector<MyIceActivity> create(
      MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> parentInjector,
      Provider<MyIceListAdapter> adapterProvider) {
    return new MyIceActivityMembersInjector(parentInjector, adapterProvider);
  }
}
