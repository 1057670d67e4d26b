/*
 * Dagger member injector for BillListFragment. It holds an OrderListPresenter provider, and each
 * injectMembers call assigns the presenter it returns to the fragment's mPresenter field.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.OrderListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BillListFragment from the presenter provider.
 */
public final class BillListFragmentMembersInjector implements MembersInjector<BillListFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public BillListFragmentMembersInjector(Provider<OrderListPresenter> presenterProvider) {
    // Only enforced when assertions are enabled. Otherwise a null provider fails later, at get()
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillListFragment> create(Provider<OrderListPresenter> presenterProvider) {
    return new BillListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
