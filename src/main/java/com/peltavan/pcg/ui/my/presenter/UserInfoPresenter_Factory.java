/*
 * Supplies UserInfoPresenter instances. Every call to get creates a new presenter and runs the
 * stored members injector on it before returning it, so no instance is shared between calls.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  public UserInfoPresenter_Factory(MembersInjector<UserInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter presenter = new UserInfoPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector) {
    return new UserInfoPresenter_Factory(membersInjector);
  }
}
