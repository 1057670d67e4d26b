/*
 * Dagger members injector that fills a HXBDeviceManagerListActivity's presenter with a
 * DeviceInfoListPresenter, taken from a provider kept in a final field since construction.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.DeviceInfoListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBDeviceManagerListActivity from the presenter provider.
 */
public final class HXBDeviceManagerListActivityMembersInjector implements MembersInjector<HXBDeviceManagerListActivity> {
  private final Provider<DeviceInfoListPresenter> presenterProvider;

  public HXBDeviceManagerListActivityMembersInjector(Provider<DeviceInfoListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers; the object is the same as
   * one from the constructor.
   */
  public static MembersInjector<HXBDeviceManagerListActivity> create(Provider<DeviceInfoListPresenter> presenterProvider) {
    return new HXBDeviceManagerListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBDeviceManagerListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter set before.
    instance.mPresenter = presenterProvider.get();
  }
}
