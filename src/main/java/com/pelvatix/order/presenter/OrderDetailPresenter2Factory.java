/*
 * Supplies OrderDetailPresenter2 objects by constructing each with its no-argument constructor and
 * letting the stored members injector set its fields before the object is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderDetailPresenter2 and runs its members injector over it.
 */
public final class OrderDetailPresenter2Factory implements Factory<OrderDetailPresenter2> {
  private final MembersInjector<OrderDetailPresenter2> membersInjector;

  public OrderDetailPresenter2Factory(MembersInjector<OrderDetailPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderDetailPresenter2 get() {
    // A new presenter is made on every call and nothing is cached here, so two calls yield two
    // distinct objects.
    return MembersInjectors.injectMembers(membersInjector, new OrderDetailPresenter2());
  }

  public static Factory<OrderDetailPresenter2> create(MembersInjector<OrderDetailPresenter2> membersInjector) {
    return new OrderDetailPresenter2Factory(membersInjector);
  }
}
