/*
 * Dagger member injector that sets PayReportActivity's presenter, typed ShopItemPresenter here,
 * from a provider kept since construction.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopItemPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PayReportActivity from the presenter provider.
 */
public final class PayReportActivityMembersInjector implements MembersInjector<PayReportActivity> {
  private final Provider<ShopItemPresenter> presenterProvider;

  public PayReportActivityMembersInjector(Provider<ShopItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayReportActivity> create(Provider<ShopItemPresenter> presenterProvider) {
    return new PayReportActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayReportActivity instance) {
    // Null is rejected with NullPointerException rather than handed on, and the provider stays
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per call; the returned presenter is the only field written.
    instance.mPresenter = presenterProvider.get();
  }
}
