/*
 * Dagger Factory for PrinterPresenter2. It does nothing beyond construction followed by injection
 * through the MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrinterPresenter2 and runs its members injector over it.
 */
public final class PrinterPresenter2Factory implements Factory<PrinterPresenter2> {
  private final MembersInjector<PrinterPresenter2> membersInjector;

  public PrinterPresenter2Factory(MembersInjector<PrinterPresenter2> membersInjector) {
    // This is checked only when assertions are enabled. Otherwise a null injector is kept and
    // fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call returns a newly constructed and injected instance, and none is reused.
   */
  @Override
  public PrinterPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new PrinterPresenter2());
  }

  public static Factory<PrinterPresenter2> create(MembersInjector<PrinterPresenter2> membersInjector) {
    return new PrinterPresenter2Factory(membersInjector);
  }
}
