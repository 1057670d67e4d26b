/*
 * Makes ShopReportPresenter objects: get builds one with its no-argument constructor, applies the
 * members injector held since construction, then returns it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopReportPresenter and runs its members injector over it.
 */
public final class ShopReportPresenterFactory implements Factory<ShopReportPresenter> {
  private final MembersInjector<ShopReportPresenter> membersInjector;

  public ShopReportPresenterFactory(MembersInjector<ShopReportPresenter> membersInjector) {
    // Checked only under enabled assertions; a null slips through otherwise and fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopReportPresenter get() {
    // A new presenter is made and injected on every call.
    return MembersInjectors.injectMembers(membersInjector, new ShopReportPresenter());
  }

  public static Factory<ShopReportPresenter> create(MembersInjector<ShopReportPresenter> membersInjector) {
    return new ShopReportPresenterFactory(membersInjector);
  }
}
