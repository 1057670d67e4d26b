/*
 * Dagger Factory for OrderListPresenter2. It does nothing beyond construction followed by
 * injection through its stored MembersInjector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderListPresenter2 and runs its members injector over it.
 */
public final class OrderListPresenter2Factory implements Factory<OrderListPresenter2> {
  private final MembersInjector<OrderListPresenter2> membersInjector;

  public OrderListPresenter2Factory(MembersInjector<OrderListPresenter2> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector is kept and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call returns a newly constructed and injected instance, and none is reused.
   */
  @Override
  public OrderListPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderListPresenter2());
  }

  public static Factory<OrderListPresenter2> create(MembersInjector<OrderListPresenter2> membersInjector) {
    return new OrderListPresenter2Factory(membersInjector);
  }
}
