/*
 * Fills three fields of a ShopDetailPresenter from providers kept since construction: its
 * lifecycle provider, Android context and order API service. ShopDetailPresenterFactory accepts an
 * injector of this type and runs it on every presenter it makes.
 */
package com.pelvatix.order.presenter;

import android.content.Context;

import com.pelvatix.order.service.OrderApiService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the lifecycle provider, context and order service of a ShopDetailPresenter.
 */
public final class ShopDetailPresenterMembersInjector implements MembersInjector<ShopDetailPresenter> {
  /**
   * Each injection calls get afresh, so whether presenters share one value is up to the provider.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderApiService> orderServiceProvider;

  public ShopDetailPresenterMembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderApiService> orderServiceProvider) {
    // These checks run only when assertions are enabled; otherwise a null is stored.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
  }

  public static MembersInjector<ShopDetailPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<OrderApiService> orderServiceProvider) {
    return new ShopDetailPresenterMembersInjector(lifecycleProvider, contextProvider, orderServiceProvider);
  }

  @Override
  public void injectMembers(ShopDetailPresenter instance) {
    // Rejecting null first means no provider is consulted without a target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct writes below need these fields to stay visible within this package.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.orderService = orderServiceProvider.get();
  }
}
