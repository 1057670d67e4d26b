/*
 * Dagger member injection for BindPrinterHomeActivity: a PrinterPresenter4 provider is captured
 * once and read when injectMembers gets a non-null activity, to populate its presenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrinterPresenter4;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BindPrinterHomeActivity from the presenter provider.
 */
public final class BindPrinterHomeActivityMembersInjector implements MembersInjector<BindPrinterHomeActivity> {
  private final Provider<PrinterPresenter4> presenterProvider;

  public BindPrinterHomeActivityMembersInjector(Provider<PrinterPresenter4> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPrinterHomeActivity> create(Provider<PrinterPresenter4> presenterProvider) {
    return new BindPrinterHomeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPrinterHomeActivity instance) {
    // A null activity triggers a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same activity twice replaces the first presenter with the provider's next
    // result.
    instance.mPresenter = presenterProvider.get();
  }
}
