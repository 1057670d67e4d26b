/*
 * Gives a VerifyFinishFragment an AccountInfoPresenter by assigning the provider's result to its
 * mPresenter field. The fragment has to be passed in already constructed, and the field stays
 * unset until this runs.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.AccountInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerifyFinishFragmentMembersInjector implements MembersInjector<VerifyFinishFragment> {
  private final Provider<AccountInfoPresenter> viewModelProvider;

  public VerifyFinishFragmentMembersInjector(
      Provider<AccountInfoPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VerifyFinishFragment> create(
      Provider<AccountInfoPresenter> viewModelProvider) {  
      return new VerifyFinishFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VerifyFinishFragment instance) {  
    // A NullPointerException is thrown for a null fragment, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so a second call replaces the presenter.
    instance.mPresenter = viewModelProvider.get();
  }
}
