/*
 * Supplies DeviceInfoListPresenter objects. get() constructs one through the no-argument
 * constructor, then runs the held members injector over it, so each returned presenter already
 * carries its injected lifecycle provider, context and order service.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a DeviceInfoListPresenter and runs its members injector over it.
 */
public final class DeviceInfoListPresenterFactory implements Factory<DeviceInfoListPresenter> {
  private final MembersInjector<DeviceInfoListPresenter> membersInjector;

  public DeviceInfoListPresenterFactory(MembersInjector<DeviceInfoListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DeviceInfoListPresenter get() {
    // Each call creates a separate presenter; injectMembers returns the instance it was passed
    // once injection is done.
    return MembersInjectors.injectMembers(membersInjector, new DeviceInfoListPresenter());
  }

  public static Factory<DeviceInfoListPresenter> create(MembersInjector<DeviceInfoListPresenter> membersInjector) {
    return new DeviceInfoListPresenterFactory(membersInjector);
  }
}
