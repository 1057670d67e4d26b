/*
 * Supplies ShopDetailPresenter objects to the dependency graph: a no-argument constructor makes
 * the presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopDetailPresenter and runs its members injector over it.
 */
public final class ShopDetailPresenterFactory implements Factory<ShopDetailPresenter> {
  private final MembersInjector<ShopDetailPresenter> membersInjector;

  public ShopDetailPresenterFactory(MembersInjector<ShopDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopDetailPresenter get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new ShopDetailPresenter());
  }

  public static Factory<ShopDetailPresenter> create(MembersInjector<ShopDetailPresenter> membersInjector) {
    return new ShopDetailPresenterFactory(membersInjector);
  }
}
