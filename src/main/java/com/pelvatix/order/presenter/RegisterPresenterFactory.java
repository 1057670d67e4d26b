/*
 * Supplies RegisterPresenter objects by creating each with the no-argument constructor and running
 * the held members injector over it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a RegisterPresenter and runs its members injector over it.
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  public RegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterPresenter get() {
    // Every get creates and injects a new presenter; the same reference comes back from
    // MembersInjectors, and nothing is cached.
    return MembersInjectors.injectMembers(membersInjector, new RegisterPresenter());
  }

  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector) {
    return new RegisterPresenterFactory(membersInjector);
  }
}
