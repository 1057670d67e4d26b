/*
 * Gives an AddDishesActivity its ShopFoodPresenter. create, or the constructor it wraps, keeps the
 * provider, and every injectMembers call takes one presenter from it and writes it to mPresenter.
 * A null activity throws before the provider is asked. The assert on the provider runs only with
 * assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopFoodPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddDishesActivity from the presenter provider.
 */
public final class AddDishesActivityMembersInjector implements MembersInjector<AddDishesActivity> {
  private final Provider<ShopFoodPresenter> presenterProvider;

  public AddDishesActivityMembersInjector(Provider<ShopFoodPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDishesActivity> create(Provider<ShopFoodPresenter> presenterProvider) {
    return new AddDishesActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddDishesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
