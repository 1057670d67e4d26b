/*
 * get builds a new AddressPresenter on every call and returns it only after the stored injector
 * has filled its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AddressPresenter and runs its members injector over it.
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {
  private final MembersInjector<AddressPresenter> membersInjector;

  public AddressPresenterFactory(MembersInjector<AddressPresenter> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AddressPresenter get() {
    // injectMembers returns the same presenter it received, now injected.
    return MembersInjectors.injectMembers(membersInjector, new AddressPresenter());
  }

  public static Factory<AddressPresenter> create(MembersInjector<AddressPresenter> membersInjector) {
    return new AddressPresenterFactory(membersInjector);
  }
}
