/*
 * Assigns a LicenseOcrPresenter, obtained from the stored provider, to the mPresenter field of a
 * VerifyRealNameFragment. The injector holds only that provider, fixed at construction, and
 * fetches the presenter when injectMembers is called.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.LicenseOcrPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerifyRealNameFragmentMembersInjector implements MembersInjector<VerifyRealNameFragment> {  
  private final Provider<LicenseOcrPresenter> viewModelProvider;

  public VerifyRealNameFragmentMembersInjector(
      Provider<LicenseOcrPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VerifyRealNameFragment> create(
      Provider<LicenseOcrPresenter> viewModelProvider) {  
      return new VerifyRealNameFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VerifyRealNameFragment instance) {  
    // A null fragment causes an immediate NullPointerException with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The previous field value, if any, is overwritten without a check.
    instance.mPresenter = viewModelProvider.get();
  }
}
