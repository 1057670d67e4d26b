/*
 * Places an IdCardOcrPresenter into the mPresenter field of an XWLegalPersonCertificateFragment.
 * The provider is captured once at construction; every injectMembers call asks it for a presenter
 * and writes the result into the fragment passed in.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.IdCardOcrPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XWLegalPersonCertificateFragmentMembersInjector implements MembersInjector<XWLegalPersonCertificateFragment> {
  private final Provider<IdCardOcrPresenter> viewModelProvider;

  public XWLegalPersonCertificateFragmentMembersInjector(
      Provider<IdCardOcrPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<XWLegalPersonCertificateFragment> create(
      Provider<IdCardOcrPresenter> viewModelProvider) {  
      return new XWLegalPersonCertificateFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(XWLegalPersonCertificateFragment instance) {  
    // Null is rejected up front, so the provider is not called for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection of one fragment replaces its presenter each time.
    instance.mPresenter = viewModelProvider.get();
  }
}
