/*
 * Sets the injectable fields of a MyFragmentActivity in two steps: the injector for its
 * BaseMvpActivity<GameCoinRecordPresenter> base fills the inherited members, then mAdapter is
 * taken from a provider. The static create method builds the injector from both dependencies.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragmentActivityMembersInjector
    implements MembersInjector<MyFragmentActivity> {
  private final MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>>
      parentInjector;

  private final Provider<MyFragmentListAdapter> adapterProvider;

  public MyFragmentActivityMembersInjector(
      MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>>
          parentInjector,
      Provider<MyFragmentListAdapter> adapterProvider) {
    // The assert checks run only when the JVM has assertions enabled; otherwise a null dependency
    // is stored as is and fails later when used.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MyFragmentActivity instance) {
    // A null target is refused with a NullPointerException before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.mAdapter = adapterProvider.get();
  }

  public static MembersInjector<MyFragmentActivity> create(
      MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> parentInjector,
      Provider<MyFragmentListAdapter> adapterProvider) {
    return new MyFragmentActivityMembersInjector(parentInjector, adapterProvider);
  }
}
