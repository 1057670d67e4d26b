/*
 * Injects a BankInfoPresenter into the mPresenter field of a BindInfoFragment. The provider is
 * held for the injector's lifetime and queried only when injectMembers runs.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.BankInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindInfoFragmentMembersInjector implements MembersInjector<BindInfoFragment> {
  private final Provider<BankInfoPresenter> viewModelProvider;

  public BindInfoFragmentMembersInjector(
      Provider<BankInfoPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BindInfoFragment> create(
      Provider<BankInfoPresenter> viewModelProvider) {  
      return new BindInfoFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BindInfoFragment instance) {  
    // A null fragment stops injection with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten unconditionally, even if the fragment already holds a presenter.
    instance.mPresenter = viewModelProvider.get();
  }
}
