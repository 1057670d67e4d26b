/*
 * Supplies an IdCardPresenter to the mPresenter field of a LegalPersonCertificateFragment.
 * Construction only stores the provider; the presenter is fetched lazily, once per injectMembers
 * call, and the fragment itself must be created before being passed in.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.IdCardPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LegalPersonCertificateFragmentMembersInjector implements MembersInjector<LegalPersonCertificateFragment> {  

  private final Provider<IdCardPresenter> viewModelProvider;

  public LegalPersonCertificateFragmentMembersInjector(
      Provider<IdCardPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LegalPersonCertificateFragment> create(
      Provider<IdCardPresenter> viewModelProvider) {  
      return new LegalPersonCertificateFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LegalPersonCertificateFragment instance) {  
    // Passing null ends injection at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is cached here, so each injection makes a fresh provider call.
    instance.mPresenter = viewModelProvider.get();
  }
}
