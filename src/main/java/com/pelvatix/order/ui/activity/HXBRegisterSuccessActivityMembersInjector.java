/*
 * Takes a SettlePresenter2 provider once, then on every injectMembers call asks it for a presenter
 * and stores it straight into the activity's mPresenter, which therefore has to stay visible to
 * this package.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SettlePresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBRegisterSuccessActivity from the presenter provider.
 */
public final class HXBRegisterSuccessActivityMembersInjector implements MembersInjector<HXBRegisterSuccessActivity> {
  private final Provider<SettlePresenter2> presenterProvider;

  public HXBRegisterSuccessActivityMembersInjector(Provider<SettlePresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBRegisterSuccessActivity> create(Provider<SettlePresenter2> presenterProvider) {
    return new HXBRegisterSuccessActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBRegisterSuccessActivity instance) {
    // A null activity throws before the provider is asked, so no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
