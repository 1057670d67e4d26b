/*
 * Hands out a new WithdrawPresenter on each get call: the no-argument constructor builds it, and
 * MembersInjectors.injectMembers runs the stored injector over that instance and returns it. The
 * static create does nothing beyond calling the constructor.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a WithdrawPresenter and runs its members injector over it.
 */
public final class WithdrawPresenterFactory implements Factory<WithdrawPresenter> {
  private final MembersInjector<WithdrawPresenter> membersInjector;

  public WithdrawPresenterFactory(MembersInjector<WithdrawPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WithdrawPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WithdrawPresenter());
  }

  public static Factory<WithdrawPresenter> create(MembersInjector<WithdrawPresenter> membersInjector) {
    return new WithdrawPresenterFactory(membersInjector);
  }
}
