/*
 * Supplies ShopPresenter2 objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopPresenter2 and runs its members injector over it.
 */
public final class ShopPresenter2Factory implements Factory<ShopPresenter2> {
  private final MembersInjector<ShopPresenter2> membersInjector;

  public ShopPresenter2Factory(MembersInjector<ShopPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopPresenter2 get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new ShopPresenter2());
  }

  public static Factory<ShopPresenter2> create(MembersInjector<ShopPresenter2> membersInjector) {
    return new ShopPresenter2Factory(membersInjector);
  }
}
