/*
 * Injects a RealNameSubmitPresenter into the mPresenter field of a StoreInfoFragment. Only the
 * provider is kept; the presenter is requested anew whenever injectMembers runs, so the same
 * injector can serve several fragments.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.RealNameSubmitPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreInfoFragmentMembersInjector implements MembersInjector<StoreInfoFragment> {
  private final Provider<RealNameSubmitPresenter> viewModelProvider;

  public StoreInfoFragmentMembersInjector(
      Provider<RealNameSubmitPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<StoreInfoFragment> create(
      Provider<RealNameSubmitPresenter> viewModelProvider) {  
      return new StoreInfoFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(StoreInfoFragment instance) {  
    // A null fragment is refused with NullPointerException rather than ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written without a null check on the provider's result.
    instance.mPresenter = viewModelProvider.get();
  }
}
