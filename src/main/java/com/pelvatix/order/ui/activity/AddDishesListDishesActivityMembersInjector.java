/*
 * Dagger member injection for AddDishesListDishesActivity: the injector holds one
 * ShopFoodPresenter2 provider, made through create or the constructor, and draws a presenter from
 * it when injectMembers is given a non-null activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopFoodPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddDishesListDishesActivity from the presenter provider.
 */
public final class AddDishesListDishesActivityMembersInjector implements MembersInjector<AddDishesListDishesActivity> {
  private final Provider<ShopFoodPresenter2> presenterProvider;

  public AddDishesListDishesActivityMembersInjector(Provider<ShopFoodPresenter2> presenterProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider is kept as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDishesListDishesActivity> create(Provider<ShopFoodPresenter2> presenterProvider) {
    return new AddDishesListDishesActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddDishesListDishesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per call, so a repeated injection overwrites mPresenter.
    instance.mPresenter = presenterProvider.get();
  }
}
