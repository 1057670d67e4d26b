/*
 * Assigns a BankParamPresenter from its provider to the mPresenter field of a BankSearchActivity.
 * create is a static alternative to the constructor and returns the injector under its interface
 * type.
 */
package com.pelvatix.user.ui.activity;

import com.pelvatix.user.presenter.BankParamPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BankSearchActivityMembersInjector implements MembersInjector<BankSearchActivity> {  
  private final Provider<BankParamPresenter> viewModelProvider;

  public BankSearchActivityMembersInjector(
      Provider<BankParamPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BankSearchActivity> create(
      Provider<BankParamPresenter> viewModelProvider) {  
      return new BankSearchActivityMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BankSearchActivity instance) {  
    // A null target fails fast with NullPointerException, so the provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called once per injection; the presenter is fetched at this moment, not when the injector is
    // built.
    instance.mPresenter = viewModelProvider.get();
  }
}
