/*
 * Gives a RealNameVerifyStatusActivity its RealNamePresenter by writing the provider's result into
 * the activity's mPresenter field. RealNamePresenter has its own field injector in the presenter
 * package; this class only supplies the presenter reference to the activity.
 */
package com.pelvatix.user.ui.activity;

import com.pelvatix.user.presenter.RealNamePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RealNameVerifyStatusActivityMembersInjector implements MembersInjector<RealNameVerifyStatusActivity> {
  private final Provider<RealNamePresenter> viewModelProvider;

  public RealNameVerifyStatusActivityMembersInjector(
      Provider<RealNamePresenter> viewModelProvider) {  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RealNameVerifyStatusActivity> create(
      Provider<RealNamePresenter> viewModelProvider) {  
      return new RealNameVerifyStatusActivityMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RealNameVerifyStatusActivity instance) {  
    // A null activity is rejected with NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns, null included, is stored without a check.
    instance.mPresenter = viewModelProvider.get();
  }
}
