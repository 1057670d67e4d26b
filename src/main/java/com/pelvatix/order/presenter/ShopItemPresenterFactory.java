/*
 * Supplies ShopItemPresenter objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopItemPresenter and runs its members injector over it.
 */
public final class ShopItemPresenterFactory implements Factory<ShopItemPresenter> {
  private final MembersInjector<ShopItemPresenter> membersInjector;

  public ShopItemPresenterFactory(MembersInjector<ShopItemPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopItemPresenter get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new ShopItemPresenter());
  }

  public static Factory<ShopItemPresenter> create(MembersInjector<ShopItemPresenter> membersInjector) {
    return new ShopItemPresenterFactory(membersInjector);
  }
}
