/*
 * Supplies ShopDetailPresenter2 objects to the dependency graph: a no-argument constructor makes
 * the presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopDetailPresenter2 and runs its members injector over it.
 */
public final class ShopDetailPresenter2Factory implements Factory<ShopDetailPresenter2> {
  private final MembersInjector<ShopDetailPresenter2> membersInjector;

  public ShopDetailPresenter2Factory(MembersInjector<ShopDetailPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopDetailPresenter2 get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new ShopDetailPresenter2());
  }

  public static Factory<ShopDetailPresenter2> create(MembersInjector<ShopDetailPresenter2> membersInjector) {
    return new ShopDetailPresenter2Factory(membersInjector);
  }
}
