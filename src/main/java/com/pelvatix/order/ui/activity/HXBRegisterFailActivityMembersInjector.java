/*
 * Dagger members injector for HXBRegisterFailActivity. It keeps an InfoPresenter provider and, per
 * injectMembers call, puts one presenter from it into the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.InfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBRegisterFailActivity from the presenter provider.
 */
public final class HXBRegisterFailActivityMembersInjector implements MembersInjector<HXBRegisterFailActivity> {
  private final Provider<InfoPresenter> presenterProvider;

  public HXBRegisterFailActivityMembersInjector(Provider<InfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBRegisterFailActivity> create(Provider<InfoPresenter> presenterProvider) {
    return new HXBRegisterFailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBRegisterFailActivity instance) {
    // A null activity throws NullPointerException with a fixed message before the provider is
    // touched, so no presenter is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
