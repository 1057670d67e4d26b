/*
 * Supplies ShopPresenter objects: get creates one with the no-argument constructor, runs the
 * stored members injector over it and returns that same object.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopPresenter and runs its members injector over it.
 */
public final class ShopPresenterFactory implements Factory<ShopPresenter> {
  private final MembersInjector<ShopPresenter> membersInjector;

  public ShopPresenterFactory(MembersInjector<ShopPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopPresenter get() {
    // Every call yields a fresh presenter; this class keeps no instance between calls.
    return MembersInjectors.injectMembers(membersInjector, new ShopPresenter());
  }

  /**
   * Static shortcut that does the same as calling the constructor.
   */
  public static Factory<ShopPresenter> create(MembersInjector<ShopPresenter> membersInjector) {
    return new ShopPresenterFactory(membersInjector);
  }
}
