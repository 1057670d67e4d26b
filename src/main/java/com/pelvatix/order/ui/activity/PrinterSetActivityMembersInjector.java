/*
 * Dagger member injector that assigns a CashDeskPrinterPresenter from its held provider to
 * PrinterSetActivity.mPresenter whenever injectMembers is called.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CashDeskPrinterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PrinterSetActivity from the presenter provider.
 */
public final class PrinterSetActivityMembersInjector implements MembersInjector<PrinterSetActivity> {
  private final Provider<CashDeskPrinterPresenter> presenterProvider;

  public PrinterSetActivityMembersInjector(Provider<CashDeskPrinterPresenter> presenterProvider) {
    // Only enforced when Java assertions are enabled; without them a null provider fails later, at
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrinterSetActivity> create(Provider<CashDeskPrinterPresenter> presenterProvider) {
    return new PrinterSetActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrinterSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The one field this injector writes; a second call replaces it.
    instance.mPresenter = presenterProvider.get();
  }
}
