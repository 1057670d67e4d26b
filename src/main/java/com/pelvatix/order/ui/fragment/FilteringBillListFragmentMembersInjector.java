/*
 * Gives a FilteringBillListFragment its ChannelSubjectPresenter: the injector keeps one provider
 * from create or the constructor and reads it again on each injectMembers call.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.ChannelSubjectPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FilteringBillListFragment from the presenter provider.
 */
public final class FilteringBillListFragmentMembersInjector implements MembersInjector<FilteringBillListFragment> {
  private final Provider<ChannelSubjectPresenter> presenterProvider;

  public FilteringBillListFragmentMembersInjector(Provider<ChannelSubjectPresenter> presenterProvider) {
    // This check runs only with assertions enabled, so a null provider can still be stored here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilteringBillListFragment> create(Provider<ChannelSubjectPresenter> presenterProvider) {
    return new FilteringBillListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilteringBillListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment twice replaces the first presenter with a new get() result.
    instance.mPresenter = presenterProvider.get();
  }
}
