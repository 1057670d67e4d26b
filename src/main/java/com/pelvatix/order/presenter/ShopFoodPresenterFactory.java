/*
 * Supplies ShopFoodPresenter objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopFoodPresenter and runs its members injector over it.
 */
public final class ShopFoodPresenterFactory implements Factory<ShopFoodPresenter> {
  private final MembersInjector<ShopFoodPresenter> membersInjector;

  public ShopFoodPresenterFactory(MembersInjector<ShopFoodPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopFoodPresenter get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new ShopFoodPresenter());
  }

  public static Factory<ShopFoodPresenter> create(MembersInjector<ShopFoodPresenter> membersInjector) {
    return new ShopFoodPresenterFactory(membersInjector);
  }
}
