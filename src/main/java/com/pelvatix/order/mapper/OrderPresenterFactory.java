package com.pelvatix.order.mapper;

/**
 * Each get() builds a new OrderServiceImpl through createInstance(); this factory holds no
 * instance between calls.
 */
public final class OrderPresenterFactory implements a.a.b_2<OrderServiceImpl> {
  private final a.a_2<OrderServiceImpl> membersInjector;

  @Override
  public OrderServiceImpl get() {
    return createInstance();
  }

  public OrderPresenterFactory(a.a_2<OrderServiceImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public OrderServiceImpl createInstance() {
    return a.a.c_2.a(membersInjector, new OrderServiceImpl());
  }

  public static a.a.b_2<OrderServiceImpl> create(a.a_2<OrderServiceImpl> membersInjector) {
    return new OrderPresenterFactory(membersInjector);
  }
}
