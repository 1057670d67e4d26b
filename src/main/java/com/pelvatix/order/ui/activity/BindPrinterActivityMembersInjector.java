/*
 * Dagger member injection for BindPrinterActivity, storing a PrinterPresenter2 provider and
 * setting the activity's presenter from it whenever injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrinterPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a BindPrinterActivity from the presenter provider.
 */
public final class BindPrinterActivityMembersInjector implements MembersInjector<BindPrinterActivity> {
  private final Provider<PrinterPresenter2> presenterProvider;

  public BindPrinterActivityMembersInjector(Provider<PrinterPresenter2> presenterProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPrinterActivity> create(Provider<PrinterPresenter2> presenterProvider) {
    return new BindPrinterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPrinterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written straight into the field, which therefore cannot be private.
    instance.mPresenter = presenterProvider.get();
  }
}
