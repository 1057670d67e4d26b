/*
 * Hands out TakeawayPrinterPresenter objects: get makes a new one with the no-argument
 * constructor, lets the members injector given at construction set its fields, then returns it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TakeawayPrinterPresenter and runs its members injector over it.
 */
public final class TakeawayPrinterPresenterFactory implements Factory<TakeawayPrinterPresenter> {
  private final MembersInjector<TakeawayPrinterPresenter> membersInjector;

  public TakeawayPrinterPresenterFactory(MembersInjector<TakeawayPrinterPresenter> membersInjector) {
    // This check applies only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TakeawayPrinterPresenter get() {
    // A new presenter on every call; this factory caches nothing.
    return MembersInjectors.injectMembers(membersInjector, new TakeawayPrinterPresenter());
  }

  public static Factory<TakeawayPrinterPresenter> create(MembersInjector<TakeawayPrinterPresenter> membersInjector) {
    return new TakeawayPrinterPresenterFactory(membersInjector);
  }
}
