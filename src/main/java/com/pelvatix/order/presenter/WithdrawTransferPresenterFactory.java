/*
 * Hands out a new WithdrawTransferPresenter on every get call. The presenter is built with its
 * no-argument constructor, then MembersInjectors.injectMembers runs the stored members injector
 * over it and returns the same object. The static create is a plain alias for the constructor.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a WithdrawTransferPresenter and runs its members injector over it.
 */
public final class WithdrawTransferPresenterFactory implements Factory<WithdrawTransferPresenter> {
  private final MembersInjector<WithdrawTransferPresenter> membersInjector;

  public WithdrawTransferPresenterFactory(MembersInjector<WithdrawTransferPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WithdrawTransferPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WithdrawTransferPresenter());
  }

  public static Factory<WithdrawTransferPresenter> create(MembersInjector<WithdrawTransferPresenter> membersInjector) {
    return new WithdrawTransferPresenterFactory(membersInjector);
  }
}
