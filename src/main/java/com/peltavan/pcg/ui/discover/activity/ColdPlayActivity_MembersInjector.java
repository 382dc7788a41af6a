/*
 * Fills the injected fields of ColdPlayActivity. The parent injector runs first and sets the
 * BaseMvpActivity fields, and then rankIconMapper is taken from its provider.
 */
package com.peltavan.pcg.ui.discover.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.discover.presenter.GameModePresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ColdPlayActivity: base activity members first, then rankIconMapper.
 */
public final class ColdPlayActivity_MembersInjector implements MembersInjector<ColdPlayActivity> {
  /**
   * Handles every field declared on BaseMvpActivity, presenter included.
   */
  private final MembersInjector<BaseMvpActivity<GameModePresenter>> parentInjector;

  /**
   * Supplies the value stored in rankIconMapper.
   */
  private final Provider<RankPresenter> rankIconMapperProvider;

  public ColdPlayActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<GameModePresenter>> parentInjector,
      Provider<RankPresenter> rankIconMapperProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null argument fails
    // later, in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert rankIconMapperProvider != null;
    this.rankIconMapperProvider = rankIconMapperProvider;
  }

  @Override
  public void injectMembers(ColdPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent goes first, so base fields are already in place when the subclass field is set.
    parentInjector.injectMembers(instance);
    instance.rankIconMapper = rankIconMapperProvider.get();
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static MembersInjector<ColdPlayActivity> create(
      MembersInjector<BaseMvpActivity<GameModePresenter>> parentInjector,
      Provider<RankPresenter> rankIconMapperProvider) {
    return new ColdPlayActivity_MembersInjector(parentInjector, rankIconMapperProvider);
  }
}
