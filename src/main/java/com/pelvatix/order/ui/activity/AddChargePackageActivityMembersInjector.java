/*
 * Gives an AddChargePackageActivity its GroupSaveMoneyPresenter. create or the constructor keeps
 * the provider, and each injectMembers call gets one presenter from it and assigns it to
 * mPresenter. A null activity throws NullPointerException before the provider is asked. The null
 * check on the provider is an assert, so it runs only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.GroupSaveMoneyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddChargePackageActivity from the presenter provider.
 */
public final class AddChargePackageActivityMembersInjector implements MembersInjector<AddChargePackageActivity> {
  private final Provider<GroupSaveMoneyPresenter> presenterProvider;

  public AddChargePackageActivityMembersInjector(Provider<GroupSaveMoneyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddChargePackageActivity> create(Provider<GroupSaveMoneyPresenter> presenterProvider) {
    return new AddChargePackageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddChargePackageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
