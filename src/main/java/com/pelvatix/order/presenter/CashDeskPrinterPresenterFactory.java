/*
 * Builds a CashDeskPrinterPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CashDeskPrinterPresenter and runs its members injector over it.
 */
public final class CashDeskPrinterPresenterFactory implements Factory<CashDeskPrinterPresenter> {
  private final MembersInjector<CashDeskPrinterPresenter> membersInjector;

  public CashDeskPrinterPresenterFactory(MembersInjector<CashDeskPrinterPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CashDeskPrinterPresenter get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CashDeskPrinterPresenter());
  }

  public static Factory<CashDeskPrinterPresenter> create(MembersInjector<CashDeskPrinterPresenter> membersInjector) {
    return new CashDeskPrinterPresenterFactory(membersInjector);
  }
}
