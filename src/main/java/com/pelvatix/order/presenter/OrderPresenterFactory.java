/*
 * Dagger Factory for OrderPresenter. It constructs the instance and then injects it through its
 * stored MembersInjector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderPresenter and runs its members injector over it.
 */
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> membersInjector;

  public OrderPresenterFactory(MembersInjector<OrderPresenter> membersInjector) {
    // This is checked only with assertions enabled. Otherwise a null injector is stored and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call yields a distinct, freshly injected instance, and no instance is cached.
   */
  @Override
  public OrderPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderPresenter());
  }

  public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter> membersInjector) {
    return new OrderPresenterFactory(membersInjector);
  }
}
