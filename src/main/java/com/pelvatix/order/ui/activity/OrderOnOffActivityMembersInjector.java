/*
 * Dagger member injector that hands OrderOnOffActivity a ShopParamsPresenter: the provider is
 * stored once, and injectMembers reads from it each time it is called.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopParamsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a OrderOnOffActivity from the presenter provider.
 */
public final class OrderOnOffActivityMembersInjector implements MembersInjector<OrderOnOffActivity> {
  private final Provider<ShopParamsPresenter> presenterProvider;

  public OrderOnOffActivityMembersInjector(Provider<ShopParamsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderOnOffActivity> create(Provider<ShopParamsPresenter> presenterProvider) {
    return new OrderOnOffActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderOnOffActivity instance) {
    // A null target is refused before the provider is asked for anything, so no presenter is
    // requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
