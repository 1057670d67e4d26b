/*
 * Fills the mPresenter field of a PiecesInfoFragment with an AreaPresenter2 from the stored
 * provider. The injector keeps no state besides that provider and can be reused across many
 * fragment instances.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.AreaPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PiecesInfoFragmentMembersInjector implements MembersInjector<PiecesInfoFragment> {
  private final Provider<AreaPresenter2> viewModelProvider;

  public PiecesInfoFragmentMembersInjector(
      Provider<AreaPresenter2> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PiecesInfoFragment> create(
      Provider<AreaPresenter2> viewModelProvider) {  
      return new PiecesInfoFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PiecesInfoFragment instance) {  
    // A null fragment raises NullPointerException before any presenter is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get happens at injection time, once per fragment passed in.
    instance.mPresenter = viewModelProvider.get();
  }
}
