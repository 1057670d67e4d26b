/*
 * Dagger member injector that fills PrinterListActivity's mPresenter with a SaasPrinterPresenter
 * taken from the provider it was built with.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SaasPrinterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PrinterListActivity from the presenter provider.
 */
public final class PrinterListActivityMembersInjector implements MembersInjector<PrinterListActivity> {
  private final Provider<SaasPrinterPresenter> presenterProvider;

  public PrinterListActivityMembersInjector(Provider<SaasPrinterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrinterListActivity> create(Provider<SaasPrinterPresenter> presenterProvider) {
    return new PrinterListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrinterListActivity instance) {
    // Null input throws NullPointerException before anything is read from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads the provider anew, so a second injection overwrites the first presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
