/*
 * Dagger Factory for OrderDetailPresenter. Its only work is to construct an instance and then
 * apply the MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderDetailPresenter and runs its members injector over it.
 */
public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> membersInjector;

  public OrderDetailPresenterFactory(MembersInjector<OrderDetailPresenter> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector is stored here
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call builds, injects and returns a new instance, and nothing is cached between calls.
   */
  @Override
  public OrderDetailPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new OrderDetailPresenter());
  }

  public static Factory<OrderDetailPresenter> create(MembersInjector<OrderDetailPresenter> membersInjector) {
    return new OrderDetailPresenterFactory(membersInjector);
  }
}
