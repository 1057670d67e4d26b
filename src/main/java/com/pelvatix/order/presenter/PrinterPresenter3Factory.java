/*
 * Dagger Factory for PrinterPresenter3. It combines plain construction with injection by its
 * stored MembersInjector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrinterPresenter3 and runs its members injector over it.
 */
public final class PrinterPresenter3Factory implements Factory<PrinterPresenter3> {
  private final MembersInjector<PrinterPresenter3> membersInjector;

  public PrinterPresenter3Factory(MembersInjector<PrinterPresenter3> membersInjector) {
    // This only fires when assertions are enabled. Otherwise a null injector is accepted and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call creates, injects and returns its own instance, and nothing is cached.
   */
  @Override
  public PrinterPresenter3 get() {
    return MembersInjectors.injectMembers(membersInjector, new PrinterPresenter3());
  }

  public static Factory<PrinterPresenter3> create(MembersInjector<PrinterPresenter3> membersInjector) {
    return new PrinterPresenter3Factory(membersInjector);
  }
}
