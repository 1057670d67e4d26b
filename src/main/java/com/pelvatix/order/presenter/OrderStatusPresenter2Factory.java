/*
 * Dagger Factory for OrderStatusPresenter2. Its only work is to construct an instance and then
 * apply its stored MembersInjector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderStatusPresenter2 and runs its members injector over it.
 */
public final class OrderStatusPresenter2Factory implements Factory<OrderStatusPresenter2> {
  private final MembersInjector<OrderStatusPresenter2> membersInjector;

  public OrderStatusPresenter2Factory(MembersInjector<OrderStatusPresenter2> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector is stored and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call builds, injects and returns a new instance, and nothing is cached between calls.
   */
  @Override
  public OrderStatusPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderStatusPresenter2());
  }

  public static Factory<OrderStatusPresenter2> create(MembersInjector<OrderStatusPresenter2> membersInjector) {
    return new OrderStatusPresenter2Factory(membersInjector);
  }
}
