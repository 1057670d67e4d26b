/*
 * Holds a ChannelListPresenter provider and, for each FilteringBusinessTradingListFragment handed
 * to injectMembers, writes the provider's result into the fragment's presenter field; create is a
 * plain factory for the constructor.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.ChannelListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FilteringBusinessTradingListFragment from the presenter provider.
 */
public final class FilteringBusinessTradingListFragmentMembersInjector implements MembersInjector<FilteringBusinessTradingListFragment> {
  private final Provider<ChannelListPresenter> presenterProvider;

  public FilteringBusinessTradingListFragmentMembersInjector(Provider<ChannelListPresenter> presenterProvider) {
    // Java asserts are off unless enabled, so this may not stop a null provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilteringBusinessTradingListFragment> create(Provider<ChannelListPresenter> presenterProvider) {
    return new FilteringBusinessTradingListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilteringBusinessTradingListFragment instance) {
    // Null input fails fast with a NullPointerException instead of reaching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
