/*
 * Produces ShopQueryPresenter objects: each get call constructs one with the no-argument
 * constructor and has the members injector passed in at construction fill its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopQueryPresenter and runs its members injector over it.
 */
public final class ShopQueryPresenterFactory implements Factory<ShopQueryPresenter> {
  private final MembersInjector<ShopQueryPresenter> membersInjector;

  public ShopQueryPresenterFactory(MembersInjector<ShopQueryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopQueryPresenter get() {
    // The injector works on the new object in place and the same reference comes back, so no copy
    // is made.
    return MembersInjectors.injectMembers(membersInjector, new ShopQueryPresenter());
  }

  public static Factory<ShopQueryPresenter> create(MembersInjector<ShopQueryPresenter> membersInjector) {
    return new ShopQueryPresenterFactory(membersInjector);
  }
}
