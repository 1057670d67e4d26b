/*
 * Dagger Factory for OrderListPresenter. It combines plain construction with injection by the
 * MembersInjector it stores.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderListPresenter and runs its members injector over it.
 */
public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> membersInjector;

  public OrderListPresenterFactory(MembersInjector<OrderListPresenter> membersInjector) {
    // This only fires when assertions are enabled. Otherwise a null injector is accepted and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call creates, injects and returns its own instance, and nothing is cached.
   */
  @Override
  public OrderListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderListPresenter());
  }

  public static Factory<OrderListPresenter> create(MembersInjector<OrderListPresenter> membersInjector) {
    return new OrderListPresenterFactory(membersInjector);
  }
}
