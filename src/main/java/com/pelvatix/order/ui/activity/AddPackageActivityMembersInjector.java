/*
 * Dagger member injection for AddPackageActivity, holding a ShopPresenter provider and assigning
 * its result to the activity's mPresenter when injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddPackageActivity from the presenter provider.
 */
public final class AddPackageActivityMembersInjector implements MembersInjector<AddPackageActivity> {
  private final Provider<ShopPresenter> presenterProvider;

  public AddPackageActivityMembersInjector(Provider<ShopPresenter> presenterProvider) {
    // Checked only under enabled Java assertions; a null provider passed otherwise is stored
    // unchanged.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPackageActivity> create(Provider<ShopPresenter> presenterProvider) {
    return new AddPackageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPackageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted per call, so repeated injection replaces the previous presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
