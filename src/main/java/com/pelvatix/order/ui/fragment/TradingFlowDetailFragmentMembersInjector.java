/*
 * Fills a TradingFlowDetailFragment's presenter field with an OrderListPresenter2; the provider
 * given to create is kept for the injector's life and asked once per injectMembers call.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.OrderListPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TradingFlowDetailFragment from the presenter provider.
 */
public final class TradingFlowDetailFragmentMembersInjector implements MembersInjector<TradingFlowDetailFragment> {
  private final Provider<OrderListPresenter2> presenterProvider;

  public TradingFlowDetailFragmentMembersInjector(Provider<OrderListPresenter2> presenterProvider) {
    // This guard runs only with assertions on; otherwise a null provider fails at the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TradingFlowDetailFragment> create(Provider<OrderListPresenter2> presenterProvider) {
    return new TradingFlowDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TradingFlowDetailFragment instance) {
    if (instance == null) {
      // Null fragments fail here, before the provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
