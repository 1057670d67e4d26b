/*
 * Dagger Factory for PrinterPresenter4. It constructs the instance and then injects it through the
 * MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrinterPresenter4 and runs its members injector over it.
 */
public final class PrinterPresenter4Factory implements Factory<PrinterPresenter4> {
  private final MembersInjector<PrinterPresenter4> membersInjector;

  public PrinterPresenter4Factory(MembersInjector<PrinterPresenter4> membersInjector) {
    // This is checked only with assertions enabled. Otherwise a null injector is stored and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call yields a distinct, freshly injected instance, and no instance is cached.
   */
  @Override
  public PrinterPresenter4 get() {
    return MembersInjectors.injectMembers(membersInjector, new PrinterPresenter4());
  }

  public static Factory<PrinterPresenter4> create(MembersInjector<PrinterPresenter4> membersInjector) {
    return new PrinterPresenter4Factory(membersInjector);
  }
}
