/*
 * Each get call constructs a fresh AccountPresenter3 and hands it out only once the stored
 * injector has set its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AccountPresenter3 and runs its members injector over it.
 */
public final class AccountPresenter3Factory implements Factory<AccountPresenter3> {
  private final MembersInjector<AccountPresenter3> membersInjector;

  public AccountPresenter3Factory(MembersInjector<AccountPresenter3> membersInjector) {
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountPresenter3 get() {
    // injectMembers gives back the very instance passed in, after injection.
    return MembersInjectors.injectMembers(membersInjector, new AccountPresenter3());
  }

  public static Factory<AccountPresenter3> create(MembersInjector<AccountPresenter3> membersInjector) {
    return new AccountPresenter3Factory(membersInjector);
  }
}
