/*
 * Dagger member injection for BusinessOnOffActivity, keeping a ShopPresenter2 provider and giving
 * each injected activity the presenter it returns.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BusinessOnOffActivity from the presenter provider.
 */
public final class BusinessOnOffActivityMembersInjector implements MembersInjector<BusinessOnOffActivity> {
  private final Provider<ShopPresenter2> presenterProvider;

  public BusinessOnOffActivityMembersInjector(Provider<ShopPresenter2> presenterProvider) {
    // Only active under enabled Java assertions, so a null provider may otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessOnOffActivity> create(Provider<ShopPresenter2> presenterProvider) {
    return new BusinessOnOffActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessOnOffActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider lookup per call, written directly to the field, so a repeated injection
    // overwrites mPresenter.
    instance.mPresenter = presenterProvider.get();
  }
}
