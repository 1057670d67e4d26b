/*
 * Fills the mPresenter field of an XWPiecesInfoFragment with an AreaPresenter from the stored
 * provider. Injection only writes that one field; it does not create the fragment.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.AreaPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XWPiecesInfoFragmentMembersInjector implements MembersInjector<XWPiecesInfoFragment> {
  private final Provider<AreaPresenter> viewModelProvider;

  public XWPiecesInfoFragmentMembersInjector(
      Provider<AreaPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<XWPiecesInfoFragment> create(
      Provider<AreaPresenter> viewModelProvider) {  
      return new XWPiecesInfoFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(XWPiecesInfoFragment instance) {  
    // A null fragment stops injection with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection, made when the fragment is passed in.
    instance.mPresenter = viewModelProvider.get();
  }
}
