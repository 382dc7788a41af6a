/*
 * Produces RoomRecordPresenter for Dagger by constructing it and then injecting its members
 * through the injector given to the constructor or to create(). Nothing is shared between the
 * presenters it returns.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new RoomRecordPresenter with its members injected.
 */
public final class RoomRecordPresenter_Factory implements Factory<RoomRecordPresenter> {
  private final MembersInjector<RoomRecordPresenter> membersInjector;

  public RoomRecordPresenter_Factory(MembersInjector<RoomRecordPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RoomRecordPresenter get() {
    RoomRecordPresenter presenter = new RoomRecordPresenter();
    // Injecting after construction means fields set by the injector overwrite any value the
    // constructor left in them.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RoomRecordPresenter> create(
      MembersInjector<RoomRecordPresenter> membersInjector) {
    return new RoomRecordPresenter_Factory(membersInjector);
  }
}
