/*
 * Dagger Factory for OrderTypePresenter. It combines plain construction with injection by the
 * MembersInjector it stores.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderTypePresenter and runs its members injector over it.
 */
public final class OrderTypePresenterFactory implements Factory<OrderTypePresenter> {
  private final MembersInjector<OrderTypePresenter> membersInjector;

  public OrderTypePresenterFactory(MembersInjector<OrderTypePresenter> membersInjector) {
    // This only fires when assertions are enabled. Otherwise a null injector is accepted and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call creates, injects and returns its own instance, and nothing is cached.
   */
  @Override
  public OrderTypePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderTypePresenter());
  }

  public static Factory<OrderTypePresenter> create(MembersInjector<OrderTypePresenter> membersInjector) {
    return new OrderTypePresenterFactory(membersInjector);
  }
}
