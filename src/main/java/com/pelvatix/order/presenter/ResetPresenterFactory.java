/*
 * Supplies ResetPresenter objects by making each with the no-argument constructor and running the
 * held members injector over it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ResetPresenter and runs its members injector over it.
 */
public final class ResetPresenterFactory implements Factory<ResetPresenter> {
  private final MembersInjector<ResetPresenter> membersInjector;

  public ResetPresenterFactory(MembersInjector<ResetPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ResetPresenter get() {
    // Nothing is cached here, so two get calls give two separate presenters, each injected when it
    // is built.
    return MembersInjectors.injectMembers(membersInjector, new ResetPresenter());
  }

  public static Factory<ResetPresenter> create(MembersInjector<ResetPresenter> membersInjector) {
    return new ResetPresenterFactory(membersInjector);
  }
}
