/*
 * Dagger member injector for SelectPrinterFromSetActivity. It wraps a PrinterPresenter3 provider
 * given at construction, and each injectMembers call assigns one presenter from it to the
 * activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrinterPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectPrinterFromSetActivity from the presenter provider.
 */
public final class SelectPrinterFromSetActivityMembersInjector implements MembersInjector<SelectPrinterFromSetActivity> {
  private final Provider<PrinterPresenter3> presenterProvider;

  public SelectPrinterFromSetActivityMembersInjector(Provider<PrinterPresenter3> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPrinterFromSetActivity> create(Provider<PrinterPresenter3> presenterProvider) {
    return new SelectPrinterFromSetActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPrinterFromSetActivity instance) {
    // A null target throws NullPointerException with an explicit message, and the provider is
    // never asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
