/*
 * Dagger member injection for BillListActivity, keeping an OrderListPresenter provider and
 * assigning what it returns to the activity whenever injectMembers receives one.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BillListActivity from the presenter provider.
 */
public final class BillListActivityMembersInjector implements MembersInjector<BillListActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public BillListActivityMembersInjector(Provider<OrderListPresenter> presenterProvider) {
    // Enforced only with Java assertions enabled; a null provider is stored as given otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillListActivity> create(Provider<OrderListPresenter> presenterProvider) {
    return new BillListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so mPresenter must be accessible from this package.
    instance.mPresenter = presenterProvider.get();
  }
}
