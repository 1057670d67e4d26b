/*
 * Supplies PrinterPresenter objects by building each with its no-argument constructor and running
 * the stored members injector over it before handing it back.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrinterPresenter and runs its members injector over it.
 */
public final class PrinterPresenterFactory implements Factory<PrinterPresenter> {
  private final MembersInjector<PrinterPresenter> membersInjector;

  public PrinterPresenterFactory(MembersInjector<PrinterPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrinterPresenter get() {
    // MembersInjectors.injectMembers applies the injector and returns the same object, so each get
    // yields a new, separately injected presenter with nothing cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new PrinterPresenter());
  }

  public static Factory<PrinterPresenter> create(MembersInjector<PrinterPresenter> membersInjector) {
    return new PrinterPresenterFactory(membersInjector);
  }
}
