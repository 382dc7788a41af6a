/*
 * Supplies RechargeRecordPresenter instances. Each call to get creates a new presenter with the
 * empty constructor and runs the stored members injector on it before returning it.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RechargeRecordPresenter_Factory implements Factory<RechargeRecordPresenter> {
  private final MembersInjector<RechargeRecordPresenter> membersInjector;

  public RechargeRecordPresenter_Factory(
      MembersInjector<RechargeRecordPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RechargeRecordPresenter get() {
    RechargeRecordPresenter presenter = new RechargeRecordPresenter();
    // Injection runs after construction and before the presenter is handed out, so callers never
    // get one whose members have not been injected.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RechargeRecordPresenter> create(
      MembersInjector<RechargeRecordPresenter> membersInjector) {
    return new RechargeRecordPresenter_Factory(membersInjector);
  }
}
