package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopFoodPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MutiSpecificationActivity from the presenter provider.
 */
public final class MutiSpecificationActivityMembersInjector implements MembersInjector<MutiSpecificationActivity> {
  private final Provider<ShopFoodPresenter2> presenterProvider;

  public MutiSpecificationActivityMembersInjector(Provider<ShopFoodPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MutiSpecificationActivity> create(Provider<ShopFoodPresenter2> presenterProvider) {
    return new MutiSpecificationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MutiSpecificationActivity instance) {
    // A null activity stops here with a fixed message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so the provider's scope decides whether a recreated activity
    // shares the presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
