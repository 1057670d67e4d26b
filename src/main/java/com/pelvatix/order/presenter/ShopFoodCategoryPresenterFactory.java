/*
 * Supplies ShopFoodCategoryPresenter objects to the dependency graph: a no-argument constructor
 * makes the presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopFoodCategoryPresenter and runs its members injector over it.
 */
public final class ShopFoodCategoryPresenterFactory implements Factory<ShopFoodCategoryPresenter> {
  private final MembersInjector<ShopFoodCategoryPresenter> membersInjector;

  public ShopFoodCategoryPresenterFactory(MembersInjector<ShopFoodCategoryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopFoodCategoryPresenter get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new ShopFoodCategoryPresenter());
  }

  public static Factory<ShopFoodCategoryPresenter> create(MembersInjector<ShopFoodCategoryPresenter> membersInjector) {
    return new ShopFoodCategoryPresenterFactory(membersInjector);
  }
}
