/*
 * Supplies ShopPresenter3 objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopPresenter3 and runs its members injector over it.
 */
public final class ShopPresenter3Factory implements Factory<ShopPresenter3> {
  private final MembersInjector<ShopPresenter3> membersInjector;

  public ShopPresenter3Factory(MembersInjector<ShopPresenter3> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopPresenter3 get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new ShopPresenter3());
  }

  public static Factory<ShopPresenter3> create(MembersInjector<ShopPresenter3> membersInjector) {
    return new ShopPresenter3Factory(membersInjector);
  }
}
