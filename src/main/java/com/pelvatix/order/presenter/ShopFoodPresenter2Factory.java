/*
 * Supplies ShopFoodPresenter2 objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopFoodPresenter2 and runs its members injector over it.
 */
public final class ShopFoodPresenter2Factory implements Factory<ShopFoodPresenter2> {
  private final MembersInjector<ShopFoodPresenter2> membersInjector;

  public ShopFoodPresenter2Factory(MembersInjector<ShopFoodPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopFoodPresenter2 get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new ShopFoodPresenter2());
  }

  public static Factory<ShopFoodPresenter2> create(MembersInjector<ShopFoodPresenter2> membersInjector) {
    return new ShopFoodPresenter2Factory(membersInjector);
  }
}
