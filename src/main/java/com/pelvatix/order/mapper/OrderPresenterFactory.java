/*
 * Dagger provider for OrderServiceImpl. Each get() builds a new instance with the no-argument
 * constructor and runs it through the members injector, so its injected fields are set before it
 * is returned.
 */
package com.pelvatix.order.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderPresenterFactory implements Factory<OrderServiceImpl> {
  private final MembersInjector<OrderServiceImpl> membersInjector;

  @Override
  public OrderServiceImpl get() {
    return createInstance();
  }

  public OrderPresenterFactory(MembersInjector<OrderServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public OrderServiceImpl createInstance() {
    // Nothing is cached, so every call returns a separate, freshly injected object.
    return MembersInjectors.injectMembers(membersInjector, new OrderServiceImpl());
  }

  public static Factory<OrderServiceImpl> create(MembersInjector<OrderServiceImpl> membersInjector) {
    return new OrderPresenterFactory(membersInjector);
  }
}
