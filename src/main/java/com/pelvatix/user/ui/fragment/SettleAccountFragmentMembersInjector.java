/*
 * Sets the mPresenter field of a SettleAccountFragment to a BankInfoPresenter2 from the stored
 * provider. SettleAccountViewModelFactory is one Factory that produces this presenter type, each
 * time as a new instance with its own members injected.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.BankInfoPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettleAccountFragmentMembersInjector implements MembersInjector<SettleAccountFragment> {
  private final Provider<BankInfoPresenter2> viewModelProvider;

  public SettleAccountFragmentMembersInjector(
      Provider<BankInfoPresenter2> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SettleAccountFragment> create(
      Provider<BankInfoPresenter2> viewModelProvider) {  
      return new SettleAccountFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SettleAccountFragment instance) {  
    // Null targets are rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider result replaces any earlier presenter held by the fragment.
    instance.mPresenter = viewModelProvider.get();
  }
}
