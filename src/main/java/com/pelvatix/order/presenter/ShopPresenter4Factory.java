/*
 * Supplies ShopPresenter4 objects on demand: get builds one with the no-argument constructor and
 * lets the stored members injector set its fields before returning it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopPresenter4 and runs its members injector over it.
 */
public final class ShopPresenter4Factory implements Factory<ShopPresenter4> {
  private final MembersInjector<ShopPresenter4> membersInjector;

  public ShopPresenter4Factory(MembersInjector<ShopPresenter4> membersInjector) {
    // This null check runs only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopPresenter4 get() {
    // Nothing is cached, so each call returns a new, separately injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new ShopPresenter4());
  }

  public static Factory<ShopPresenter4> create(MembersInjector<ShopPresenter4> membersInjector) {
    return new ShopPresenter4Factory(membersInjector);
  }
}
