/*
 * Supplies ShopParamsPresenter objects to the dependency graph: a no-argument constructor makes
 * the presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopParamsPresenter and runs its members injector over it.
 */
public final class ShopParamsPresenterFactory implements Factory<ShopParamsPresenter> {
  private final MembersInjector<ShopParamsPresenter> membersInjector;

  public ShopParamsPresenterFactory(MembersInjector<ShopParamsPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopParamsPresenter get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new ShopParamsPresenter());
  }

  public static Factory<ShopParamsPresenter> create(MembersInjector<ShopParamsPresenter> membersInjector) {
    return new ShopParamsPresenterFactory(membersInjector);
  }
}
