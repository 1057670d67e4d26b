/*
 * Injects a ShopPresenter after it exists, rather than through its constructor. The three
 * providers are kept from construction, and injectMembers copies one value from each into the
 * lifecycle provider, context and order service fields, which are assigned directly and so cannot
 * be private.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.service.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the lifecycle provider, context and order service of a ShopPresenter.
 */
public final class ShopPresenterMembersInjector implements MembersInjector<ShopPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderApiService> orderServiceProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null shows up
   * later as a failure inside injectMembers.
   */
  public ShopPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderApiService> orderServiceProvider) {
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
  }

  public static MembersInjector<ShopPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderApiService> orderServiceProvider) {
    return new ShopPresenterMembersInjector(lifecycleProvider, contextProvider, orderServiceProvider);
  }

  @Override
  public void injectMembers(ShopPresenter instance) {
    // Rejecting null here means no provider is called for an injection that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set in this order; if one provider throws, the fields after it stay as
    // they were.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.orderService = orderServiceProvider.get();
  }
}
