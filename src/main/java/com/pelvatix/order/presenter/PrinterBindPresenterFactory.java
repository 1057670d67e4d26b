/*
 * Dagger Factory for PrinterBindPresenter. Its only work is construction followed by injection
 * through its stored MembersInjector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrinterBindPresenter and runs its members injector over it.
 */
public final class PrinterBindPresenterFactory implements Factory<PrinterBindPresenter> {
  private final MembersInjector<PrinterBindPresenter> membersInjector;

  public PrinterBindPresenterFactory(MembersInjector<PrinterBindPresenter> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector slips through
    // and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call builds, injects and returns a new instance, and nothing is cached.
   */
  @Override
  public PrinterBindPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PrinterBindPresenter());
  }

  public static Factory<PrinterBindPresenter> create(MembersInjector<PrinterBindPresenter> membersInjector) {
    return new PrinterBindPresenterFactory(membersInjector);
  }
}
