/*
 * Dagger Factory for OrderServicePresenter. Its only work is construction followed by injection
 * through the MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderServicePresenter and runs its members injector over it.
 */
public final class OrderServicePresenterFactory implements Factory<OrderServicePresenter> {
  private final MembersInjector<OrderServicePresenter> membersInjector;

  public OrderServicePresenterFactory(MembersInjector<OrderServicePresenter> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector slips through
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call builds, injects and returns a new instance, and nothing is cached.
   */
  @Override
  public OrderServicePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderServicePresenter());
  }

  public static Factory<OrderServicePresenter> create(MembersInjector<OrderServicePresenter> membersInjector) {
    return new OrderServicePresenterFactory(membersInjector);
  }
}
