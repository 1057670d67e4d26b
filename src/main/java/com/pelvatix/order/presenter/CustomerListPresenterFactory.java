/*
 * Supplies CustomerListPresenter objects. Each get() calls the no-argument constructor and passes
 * the new object through the stored members injector, so callers receive a presenter whose
 * injected fields are already set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CustomerListPresenter and runs its members injector over it.
 */
public final class CustomerListPresenterFactory implements Factory<CustomerListPresenter> {
  private final MembersInjector<CustomerListPresenter> membersInjector;

  public CustomerListPresenterFactory(MembersInjector<CustomerListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CustomerListPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // instance, so every call yields a distinct, filled object.
    return MembersInjectors.injectMembers(membersInjector, new CustomerListPresenter());
  }

  public static Factory<CustomerListPresenter> create(MembersInjector<CustomerListPresenter> membersInjector) {
    return new CustomerListPresenterFactory(membersInjector);
  }
}
