/*
 * Writes a ReportPresenter, obtained from the stored provider, into the mPresenter field of an
 * AuthenticationReportFragment. The fragment must already exist, and injection has to happen
 * before the fragment relies on that field.
 */
package com.pelvatix.user.ui.fragment;

import com.pelvatix.user.presenter.ReportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthenticationReportFragmentMembersInjector implements MembersInjector<AuthenticationReportFragment> {
  private final Provider<ReportPresenter> viewModelProvider;

  public AuthenticationReportFragmentMembersInjector(
      Provider<ReportPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AuthenticationReportFragment> create(
      Provider<ReportPresenter> viewModelProvider) {  
      return new AuthenticationReportFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AuthenticationReportFragment instance) {  
    // Checked explicitly so that a null fragment fails with a clear message rather than at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection; repeated injection replaces the earlier presenter.
    instance.mPresenter = viewModelProvider.get();
  }
}
