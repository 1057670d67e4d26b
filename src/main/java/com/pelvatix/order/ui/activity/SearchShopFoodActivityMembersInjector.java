/*
 * Dagger member injector for SearchShopFoodActivity. The FoodInfoPresenter provider is kept from
 * construction, and every injectMembers call fills the activity's mPresenter from it.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SearchShopFoodActivity from the presenter provider.
 */
public final class SearchShopFoodActivityMembersInjector implements MembersInjector<SearchShopFoodActivity> {
  private final Provider<FoodInfoPresenter> presenterProvider;

  public SearchShopFoodActivityMembersInjector(Provider<FoodInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchShopFoodActivity> create(Provider<FoodInfoPresenter> presenterProvider) {
    return new SearchShopFoodActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchShopFoodActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection, so the provider's binding scope decides whether two
    // activities share one presenter or get separate ones.
    instance.mPresenter = presenterProvider.get();
  }
}
