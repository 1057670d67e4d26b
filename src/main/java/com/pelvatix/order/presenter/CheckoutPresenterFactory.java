/*
 * Builds a CheckoutPresenter with its no-argument constructor and passes it through the injector
 * given at construction, so its fields are set before a caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CheckoutPresenter and runs its members injector over it.
 */
public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  private final MembersInjector<CheckoutPresenter> membersInjector;

  public CheckoutPresenterFactory(MembersInjector<CheckoutPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CheckoutPresenter get() {
    // Each call creates a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new CheckoutPresenter());
  }

  public static Factory<CheckoutPresenter> create(MembersInjector<CheckoutPresenter> membersInjector) {
    return new CheckoutPresenterFactory(membersInjector);
  }
}
