/*
 * Supplies a FilteringTradingListFragment with a DiscountPresenter, the same presenter type the
 * account filter uses; the provider passed to create is stored and asked once per injectMembers
 * call.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.DiscountPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FilteringTradingListFragment from the presenter provider.
 */
public final class FilteringTradingListFragmentMembersInjector implements MembersInjector<FilteringTradingListFragment> {
  private final Provider<DiscountPresenter> presenterProvider;

  public FilteringTradingListFragmentMembersInjector(Provider<DiscountPresenter> presenterProvider) {
    // Only enforced when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilteringTradingListFragment> create(Provider<DiscountPresenter> presenterProvider) {
    return new FilteringTradingListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilteringTradingListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's field must be visible from this package for this assignment to compile, so it
    // cannot be private.
    instance.mPresenter = presenterProvider.get();
  }
}
