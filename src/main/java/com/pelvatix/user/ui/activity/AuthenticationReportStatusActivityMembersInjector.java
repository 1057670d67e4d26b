/*
 * Sets the mPresenter field of an AuthenticationReportStatusActivity to a
 * RealNameDocumentPresenter taken from the stored provider. The activity is created elsewhere and
 * this class only writes the field, so mPresenter keeps whatever value it had until injectMembers
 * has run.
 */
package com.pelvatix.user.ui.activity;

import com.pelvatix.user.presenter.RealNameDocumentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthenticationReportStatusActivityMembersInjector implements MembersInjector<AuthenticationReportStatusActivity> {
  private final Provider<RealNameDocumentPresenter> viewModelProvider;

  public AuthenticationReportStatusActivityMembersInjector(
      Provider<RealNameDocumentPresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AuthenticationReportStatusActivity> create(
      Provider<RealNameDocumentPresenter> viewModelProvider) {  
      return new AuthenticationReportStatusActivityMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AuthenticationReportStatusActivity instance) {  
    // A null target throws instead of silently skipping injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same activity twice replaces its presenter with whatever the provider returns
    // on the second call.
    instance.mPresenter = viewModelProvider.get();
  }
}
