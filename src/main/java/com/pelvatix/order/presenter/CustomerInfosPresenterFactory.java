/*
 * Builds a CustomerInfosPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CustomerInfosPresenter and runs its members injector over it.
 */
public final class CustomerInfosPresenterFactory implements Factory<CustomerInfosPresenter> {
  private final MembersInjector<CustomerInfosPresenter> membersInjector;

  public CustomerInfosPresenterFactory(MembersInjector<CustomerInfosPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CustomerInfosPresenter get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CustomerInfosPresenter());
  }

  public static Factory<CustomerInfosPresenter> create(MembersInjector<CustomerInfosPresenter> membersInjector) {
    return new CustomerInfosPresenterFactory(membersInjector);
  }
}
