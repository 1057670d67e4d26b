/*
 * Dagger member injector that supplies PaymentMethodActivity with a ShopSubjectPresenter, pulled
 * from the stored provider each time injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopSubjectPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PaymentMethodActivity from the presenter provider.
 */
public final class PaymentMethodActivityMembersInjector implements MembersInjector<PaymentMethodActivity> {
  private final Provider<ShopSubjectPresenter> presenterProvider;

  public PaymentMethodActivityMembersInjector(Provider<ShopSubjectPresenter> presenterProvider) {
    // Checked only when Java assertions are on; in other runs a null provider surfaces as a
    // NullPointerException at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentMethodActivity> create(Provider<ShopSubjectPresenter> presenterProvider) {
    return new PaymentMethodActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only mPresenter is written; nothing else on the activity changes.
    instance.mPresenter = presenterProvider.get();
  }
}
