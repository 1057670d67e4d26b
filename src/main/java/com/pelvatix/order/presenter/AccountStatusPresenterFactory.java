/*
 * Each get call creates a new AccountStatusPresenter and returns it only after the stored injector
 * has set its fields; no presenter is kept between calls.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AccountStatusPresenter and runs its members injector over it.
 */
public final class AccountStatusPresenterFactory implements Factory<AccountStatusPresenter> {
  private final MembersInjector<AccountStatusPresenter> membersInjector;

  public AccountStatusPresenterFactory(MembersInjector<AccountStatusPresenter> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountStatusPresenter get() {
    // injectMembers returns the same instance it was handed, now injected.
    return MembersInjectors.injectMembers(membersInjector, new AccountStatusPresenter());
  }

  public static Factory<AccountStatusPresenter> create(MembersInjector<AccountStatusPresenter> membersInjector) {
    return new AccountStatusPresenterFactory(membersInjector);
  }
}
