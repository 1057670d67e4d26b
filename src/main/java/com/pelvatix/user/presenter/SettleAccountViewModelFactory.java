/*
 * Supplies BankInfoPresenter2 instances. get calls provideSettleAccountViewModel, which constructs
 * a presenter with its no-argument constructor and runs the stored members injector on it before
 * returning it. Each get therefore yields a separate presenter whose fields are already populated.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettleAccountViewModelFactory implements Factory<BankInfoPresenter2> {
  private final MembersInjector<BankInfoPresenter2> settleAccountViewModelProvider;

  public SettleAccountViewModelFactory(MembersInjector<BankInfoPresenter2> settleAccountViewModelProvider) {  
    assert settleAccountViewModelProvider != null;
    this.settleAccountViewModelProvider = settleAccountViewModelProvider;
  }

  @Override
  public BankInfoPresenter2 get() {  
    return provideSettleAccountViewModel();
  }

  public static Factory<BankInfoPresenter2> create(MembersInjector<BankInfoPresenter2> settleAccountViewModelProvider) {  
    return new SettleAccountViewModelFactory(settleAccountViewModelProvider);
  }

  /**
   * Creates a new presenter and injects its members.
   */
  public BankInfoPresenter2 provideSettleAccountViewModel() {  
    // The injector mutates the new presenter in place, and the value returned is that same object,
    // not a copy.
    return MembersInjectors.injectMembers(settleAccountViewModelProvider, new BankInfoPresenter2());
  }
}
