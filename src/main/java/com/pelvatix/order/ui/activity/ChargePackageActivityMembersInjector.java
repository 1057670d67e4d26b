/*
 * Dagger member injection for ChargePackageActivity: a CrmSaveMoneyPresenter provider passed to
 * create or the constructor supplies the activity's presenter each time injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CrmSaveMoneyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ChargePackageActivity from the presenter provider.
 */
public final class ChargePackageActivityMembersInjector implements MembersInjector<ChargePackageActivity> {
  private final Provider<CrmSaveMoneyPresenter> presenterProvider;

  public ChargePackageActivityMembersInjector(Provider<CrmSaveMoneyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargePackageActivity> create(Provider<CrmSaveMoneyPresenter> presenterProvider) {
    return new ChargePackageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargePackageActivity instance) {
    // Null activities are refused with a NullPointerException before any presenter is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so a later injection replaces this value.
    instance.mPresenter = presenterProvider.get();
  }
}
