/*
 * Dagger Factory for OrderStatusPresenter. Its only work is to construct an instance and then
 * inject it with the MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderStatusPresenter and runs its members injector over it.
 */
public final class OrderStatusPresenterFactory implements Factory<OrderStatusPresenter> {
  private final MembersInjector<OrderStatusPresenter> membersInjector;

  public OrderStatusPresenterFactory(MembersInjector<OrderStatusPresenter> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector is kept and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call returns a newly constructed and injected instance, and none is reused.
   */
  @Override
  public OrderStatusPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderStatusPresenter());
  }

  public static Factory<OrderStatusPresenter> create(MembersInjector<OrderStatusPresenter> membersInjector) {
    return new OrderStatusPresenterFactory(membersInjector);
  }
}
