/*
 * Produces SaasPrinterPresenter objects: each get constructs one through the no-argument
 * constructor and passes it through the stored members injector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SaasPrinterPresenter and runs its members injector over it.
 */
public final class SaasPrinterPresenterFactory implements Factory<SaasPrinterPresenter> {
  private final MembersInjector<SaasPrinterPresenter> membersInjector;

  public SaasPrinterPresenterFactory(MembersInjector<SaasPrinterPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SaasPrinterPresenter get() {
    // MembersInjectors returns the object it injected, so each call yields a distinct, freshly
    // injected presenter and nothing is kept between calls.
    return MembersInjectors.injectMembers(membersInjector, new SaasPrinterPresenter());
  }

  public static Factory<SaasPrinterPresenter> create(MembersInjector<SaasPrinterPresenter> membersInjector) {
    return new SaasPrinterPresenterFactory(membersInjector);
  }
}
