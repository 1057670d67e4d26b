/*
 * Dagger members injector for HXBDeviceDetailActivity. The constructor keeps an
 * UpdateDeviceInfoPresenter provider, and injectMembers rejects a null activity, then assigns the
 * provider's presenter to the activity's mPresenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.UpdateDeviceInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBDeviceDetailActivity from the presenter provider.
 */
public final class HXBDeviceDetailActivityMembersInjector implements MembersInjector<HXBDeviceDetailActivity> {
  private final Provider<UpdateDeviceInfoPresenter> presenterProvider;

  public HXBDeviceDetailActivityMembersInjector(Provider<UpdateDeviceInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBDeviceDetailActivity> create(Provider<UpdateDeviceInfoPresenter> presenterProvider) {
    return new HXBDeviceDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBDeviceDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No presenter is cached here; each injection asks the provider, whose binding decides whether
    // the instance is new or shared.
    instance.mPresenter = presenterProvider.get();
  }
}
