/*
 * Each get call returns a newly constructed AccountDetailPresenter only after the stored injector
 * has filled its fields; between calls the factory keeps no presenter.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AccountDetailPresenter and runs its members injector over it.
 */
public final class AccountDetailPresenterFactory implements Factory<AccountDetailPresenter> {
  private final MembersInjector<AccountDetailPresenter> membersInjector;

  public AccountDetailPresenterFactory(MembersInjector<AccountDetailPresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountDetailPresenter get() {
    // injectMembers returns the same instance it was given, now injected.
    return MembersInjectors.injectMembers(membersInjector, new AccountDetailPresenter());
  }

  public static Factory<AccountDetailPresenter> create(MembersInjector<AccountDetailPresenter> membersInjector) {
    return new AccountDetailPresenterFactory(membersInjector);
  }
}
