/*
 * Hands out SpotPrinterPresenter objects: get builds one via the no-argument constructor, runs the
 * injector stored at construction over it and returns it filled in.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SpotPrinterPresenter and runs its members injector over it.
 */
public final class SpotPrinterPresenterFactory implements Factory<SpotPrinterPresenter> {
  private final MembersInjector<SpotPrinterPresenter> membersInjector;

  public SpotPrinterPresenterFactory(MembersInjector<SpotPrinterPresenter> membersInjector) {
    // Effective only with assertions enabled; a null injector otherwise fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SpotPrinterPresenter get() {
    // Each call creates and injects a separate presenter; nothing is reused.
    return MembersInjectors.injectMembers(membersInjector, new SpotPrinterPresenter());
  }

  public static Factory<SpotPrinterPresenter> create(MembersInjector<SpotPrinterPresenter> membersInjector) {
    return new SpotPrinterPresenterFactory(membersInjector);
  }
}
