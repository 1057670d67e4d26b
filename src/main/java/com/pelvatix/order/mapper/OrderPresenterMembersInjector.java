/*
 * Sets the repository field of an OrderServiceImpl from a Provider of OrderRepository.
 * OrderPresenterFactory runs this on each instance right after constructing it, through
 * MembersInjectors.injectMembers.
 */
package com.pelvatix.order.mapper;

import com.pelvatix.order.data.respository.OrderRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderPresenterMembersInjector implements MembersInjector<OrderServiceImpl> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderPresenterMembersInjector(
      Provider<OrderRepository> orderRepositoryProvider) {
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<OrderServiceImpl> create(
        Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderPresenterMembersInjector(orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether two services share one repository is
    // decided by that provider, not here.
    instance.repository = orderRepositoryProvider.get();
  }
}
