/*
 * Turns the members injector into a provider of ShareGamePresenter. Every get() builds a new
 * presenter and fills its injected fields before returning it, and create() wraps the constructor
 * for callers that want a Factory type.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new ShareGamePresenter with its members injected.
 */
public final class ShareGamePresenter_Factory implements Factory<ShareGamePresenter> {
  private final MembersInjector<ShareGamePresenter> membersInjector;

  public ShareGamePresenter_Factory(MembersInjector<ShareGamePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShareGamePresenter get() {
    // A new object is made on every call; any scoping is applied outside this factory.
    ShareGamePresenter presenter = new ShareGamePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ShareGamePresenter> create(
      MembersInjector<ShareGamePresenter> membersInjector) {
    return new ShareGamePresenter_Factory(membersInjector);
  }
}
