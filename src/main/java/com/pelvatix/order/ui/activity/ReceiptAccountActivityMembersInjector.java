package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SettleInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ReceiptAccountActivity from the presenter provider.
 */
public final class ReceiptAccountActivityMembersInjector implements MembersInjector<ReceiptAccountActivity> {
  private final Provider<SettleInfoPresenter> presenterProvider;

  public ReceiptAccountActivityMembersInjector(Provider<SettleInfoPresenter> presenterProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is kept and breaks
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReceiptAccountActivity> create(Provider<SettleInfoPresenter> presenterProvider) {
    return new ReceiptAccountActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReceiptAccountActivity instance) {
    // A null target throws before get(), so the provider is never asked on its behalf.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
