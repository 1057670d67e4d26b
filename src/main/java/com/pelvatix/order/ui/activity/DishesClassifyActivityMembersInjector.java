/*
 * Dagger members injector giving a DishesClassifyActivity an OrderStatusPresenter. The constructor
 * keeps the provider, and injectMembers rejects a null activity and then assigns one provider
 * result to its presenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderStatusPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a DishesClassifyActivity from the presenter provider.
 */
public final class DishesClassifyActivityMembersInjector implements MembersInjector<DishesClassifyActivity> {
  /**
   * Final and set once, this is the only state the injector keeps, so one instance can serve many
   * activities.
   */
  private final Provider<OrderStatusPresenter> presenterProvider;

  public DishesClassifyActivityMembersInjector(Provider<OrderStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DishesClassifyActivity> create(Provider<OrderStatusPresenter> presenterProvider) {
    return new DishesClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DishesClassifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
