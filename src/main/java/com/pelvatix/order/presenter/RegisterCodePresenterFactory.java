/*
 * Provides RegisterCodePresenter objects, each constructed through the no-argument constructor and
 * then completed by the stored members injector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a RegisterCodePresenter and runs its members injector over it.
 */
public final class RegisterCodePresenterFactory implements Factory<RegisterCodePresenter> {
  private final MembersInjector<RegisterCodePresenter> membersInjector;

  public RegisterCodePresenterFactory(MembersInjector<RegisterCodePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterCodePresenter get() {
    // The injector is applied and the same object returned, so each call gives back a separate
    // presenter built at that moment, with nothing cached.
    return MembersInjectors.injectMembers(membersInjector, new RegisterCodePresenter());
  }

  public static Factory<RegisterCodePresenter> create(MembersInjector<RegisterCodePresenter> membersInjector) {
    return new RegisterCodePresenterFactory(membersInjector);
  }
}
