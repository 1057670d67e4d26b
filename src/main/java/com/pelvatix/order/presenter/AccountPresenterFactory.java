/*
 * get builds a new AccountPresenter on every call and returns it only after the stored injector
 * has filled its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AccountPresenter and runs its members injector over it.
 */
public final class AccountPresenterFactory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> membersInjector;

  public AccountPresenterFactory(MembersInjector<AccountPresenter> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountPresenter get() {
    // injectMembers returns the same presenter it received, now injected.
    return MembersInjectors.injectMembers(membersInjector, new AccountPresenter());
  }

  public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> membersInjector) {
    return new AccountPresenterFactory(membersInjector);
  }
}
