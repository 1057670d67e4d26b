/*
 * Dagger member injection for BillListDetailActivity: create or the constructor captures an
 * OrderDetailPresenter provider, and injectMembers copies one value from it into the activity's
 * presenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BillListDetailActivity from the presenter provider.
 */
public final class BillListDetailActivityMembersInjector implements MembersInjector<BillListDetailActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  public BillListDetailActivityMembersInjector(Provider<OrderDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillListDetailActivity> create(Provider<OrderDetailPresenter> presenterProvider) {
    return new BillListDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillListDetailActivity instance) {
    // Null activities fail here with a NullPointerException, so the provider is never queried for
    // them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew and overwrites any earlier presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
