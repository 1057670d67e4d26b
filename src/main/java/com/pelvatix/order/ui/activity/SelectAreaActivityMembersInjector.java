/*
 * Dagger member injector for SelectAreaActivity, built by create or the constructor around an
 * AddressPresenter provider. injectMembers writes a presenter from that provider into the
 * activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.AddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectAreaActivity from the presenter provider.
 */
public final class SelectAreaActivityMembersInjector implements MembersInjector<SelectAreaActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  public SelectAreaActivityMembersInjector(Provider<AddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAreaActivity> create(Provider<AddressPresenter> presenterProvider) {
    return new SelectAreaActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAreaActivity instance) {
    // A null target is rejected before the provider is touched, so a failed injection creates no
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
