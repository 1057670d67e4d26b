/*
 * Dagger member injector handing PrinterManagerActivity a TakeawayPrinterPresenter: construction
 * stores the provider, and injectMembers asks it for a presenter and assigns it.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.TakeawayPrinterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PrinterManagerActivity from the presenter provider.
 */
public final class PrinterManagerActivityMembersInjector implements MembersInjector<PrinterManagerActivity> {
  /**
   * Final and set once in the constructor; every later injection uses this same provider.
   */
  private final Provider<TakeawayPrinterPresenter> presenterProvider;

  public PrinterManagerActivityMembersInjector(Provider<TakeawayPrinterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrinterManagerActivity> create(Provider<TakeawayPrinterPresenter> presenterProvider) {
    return new PrinterManagerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrinterManagerActivity instance) {
    // A null activity ends in NullPointerException with no provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
