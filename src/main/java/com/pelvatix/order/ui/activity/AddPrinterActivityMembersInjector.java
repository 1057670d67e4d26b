/*
 * Dagger member injection for AddPrinterActivity: a PrinterPresenter provider, given to create or
 * the constructor, feeds the activity's presenter field each time injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrinterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddPrinterActivity from the presenter provider.
 */
public final class AddPrinterActivityMembersInjector implements MembersInjector<AddPrinterActivity> {
  private final Provider<PrinterPresenter> presenterProvider;

  public AddPrinterActivityMembersInjector(Provider<PrinterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPrinterActivity> create(Provider<PrinterPresenter> presenterProvider) {
    return new AddPrinterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPrinterActivity instance) {
    // Rejecting a null activity first keeps the provider from being asked for a presenter nobody
    // receives.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so mPresenter cannot be private in the activity.
    instance.mPresenter = presenterProvider.get();
  }
}
