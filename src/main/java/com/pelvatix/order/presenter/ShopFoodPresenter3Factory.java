/*
 * Supplies ShopFoodPresenter3 objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopFoodPresenter3 and runs its members injector over it.
 */
public final class ShopFoodPresenter3Factory implements Factory<ShopFoodPresenter3> {
  private final MembersInjector<ShopFoodPresenter3> membersInjector;

  public ShopFoodPresenter3Factory(MembersInjector<ShopFoodPresenter3> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopFoodPresenter3 get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new ShopFoodPresenter3());
  }

  public static Factory<ShopFoodPresenter3> create(MembersInjector<ShopFoodPresenter3> membersInjector) {
    return new ShopFoodPresenter3Factory(membersInjector);
  }
}
