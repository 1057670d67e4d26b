/*
 * Fills a FilteringAccountFragment's presenter field with a DiscountPresenter: create wraps the
 * provider, and every injectMembers call asks it for a presenter at that moment.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.DiscountPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FilteringAccountFragment from the presenter provider.
 */
public final class FilteringAccountFragmentMembersInjector implements MembersInjector<FilteringAccountFragment> {
  private final Provider<DiscountPresenter> presenterProvider;

  public FilteringAccountFragmentMembersInjector(Provider<DiscountPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept and fails on the
    // first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilteringAccountFragment> create(Provider<DiscountPresenter> presenterProvider) {
    return new FilteringAccountFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilteringAccountFragment instance) {
    // A null fragment throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
