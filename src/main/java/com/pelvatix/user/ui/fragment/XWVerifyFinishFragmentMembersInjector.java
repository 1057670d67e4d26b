/*
 * Sets the mPresenter field of an XWVerifyFinishFragment to a StoreInfoPresenter taken from the
 * stored provider. The injector keeps no per-fragment state, so one instance can inject any number
 * of fragments in turn.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.StoreInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XWVerifyFinishFragmentMembersInjector implements MembersInjector<XWVerifyFinishFragment> {  
  private final Provider<StoreInfoPresenter> viewModelProvider;

  public XWVerifyFinishFragmentMembersInjector(
      Provider<StoreInfoPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<XWVerifyFinishFragment> create(
      Provider<StoreInfoPresenter> viewModelProvider) {  
      return new XWVerifyFinishFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(XWVerifyFinishFragment instance) {  
    // A null fragment raises NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's result is stored as is, replacing any earlier presenter.
    instance.mPresenter = viewModelProvider.get();
  }
}
