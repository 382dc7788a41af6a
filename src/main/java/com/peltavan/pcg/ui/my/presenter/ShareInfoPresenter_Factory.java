/*
 * Supplies ShareInfoPresenter instances. Every call to get builds a new presenter and runs the
 * stored members injector on it before returning it, so no instance is shared.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ShareInfoPresenter_Factory implements Factory<ShareInfoPresenter> {
  private final MembersInjector<ShareInfoPresenter> membersInjector;

  public ShareInfoPresenter_Factory(MembersInjector<ShareInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShareInfoPresenter get() {
    ShareInfoPresenter presenter = new ShareInfoPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ShareInfoPresenter> create(
      MembersInjector<ShareInfoPresenter> membersInjector) {
    return new ShareInfoPresenter_Factory(membersInjector);
  }
}
