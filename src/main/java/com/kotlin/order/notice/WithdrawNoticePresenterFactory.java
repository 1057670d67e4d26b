/*
 * Supplies a new WithdrawNoticePresenter on every get(). The presenter is built with its
 * no-argument constructor, and the members injector fills its fields before it is returned, so
 * callers never receive it half set up.
 */
package com.kotlin.order.notice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a WithdrawNoticePresenter and runs its members injector over it.
 */
public final class WithdrawNoticePresenterFactory implements Factory<WithdrawNoticePresenter> {
  private final MembersInjector<WithdrawNoticePresenter> membersInjector;

  public WithdrawNoticePresenterFactory(MembersInjector<WithdrawNoticePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public WithdrawNoticePresenter get() {
    // Injection runs on each call, so each presenter takes fresh values from the injector's
    // providers.
    return MembersInjectors.injectMembers(membersInjector, new WithdrawNoticePresenter());
  }

  public static Factory<WithdrawNoticePresenter> create(MembersInjector<WithdrawNoticePresenter> membersInjector) {
    return new WithdrawNoticePresenterFactory(membersInjector);
  }
}
