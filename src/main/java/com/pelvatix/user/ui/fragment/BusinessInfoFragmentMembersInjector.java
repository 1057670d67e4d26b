/*
 * Hands a BusinessInfoFragment a RealNameSubmitV2Presenter through its mPresenter field. The
 * injector holds one provider, set at construction; each injectMembers call asks it for a
 * presenter and writes the result into the given fragment.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.RealNameSubmitV2Presenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BusinessInfoFragmentMembersInjector implements MembersInjector<BusinessInfoFragment> {
  private final Provider<RealNameSubmitV2Presenter> viewModelProvider;

  public BusinessInfoFragmentMembersInjector(
      Provider<RealNameSubmitV2Presenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BusinessInfoFragment> create(
      Provider<RealNameSubmitV2Presenter> viewModelProvider) {  
      return new BusinessInfoFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BusinessInfoFragment instance) {  
    // Null is refused with NullPointerException so the provider is never invoked for a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A later injection into the same fragment replaces this value.
    instance.mPresenter = viewModelProvider.get();
  }
}
