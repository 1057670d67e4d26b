package com.pelvatix.order.mapper;

import com.pelvatix.order.data.respository.OrderRepository;

public final class OrderPresenterMembersInjector implements a.a_2<OrderServiceImpl> {
  private final javax.a.a_2<OrderRepository> orderRepositoryProvider;

  public OrderPresenterMembersInjector(
      javax.a.a_2<OrderRepository> orderRepositoryProvider) {
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static a.a_2<OrderServiceImpl> create(
        javax.a.a_2<OrderRepository> orderRepositoryProvider) {
    return new OrderPresenterMembersInjector(orderRepositoryProvider);
  }

  @Override
  public void a(OrderServiceImpl instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository is taken from the provider on every injection, not once per injector.
    instance.repository = orderRepositoryProvider.get();
  }
}
