/*
 * Writes a ShopReportPresenter into a HomeFragment: create builds the injector around one
 * provider, and injectMembers reads that provider each time it runs.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.ShopReportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HomeFragment from the presenter provider.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ShopReportPresenter> presenterProvider;

  public HomeFragmentMembersInjector(Provider<ShopReportPresenter> presenterProvider) {
    // With assertions disabled a null provider passes here and fails only at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ShopReportPresenter> presenterProvider) {
    return new HomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
