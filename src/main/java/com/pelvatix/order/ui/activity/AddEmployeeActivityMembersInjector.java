/*
 * Dagger member injection for AddEmployeeActivity, keeping an EmployeePresenter provider and
 * assigning its result to the activity when injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.EmployeePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddEmployeeActivity from the presenter provider.
 */
public final class AddEmployeeActivityMembersInjector implements MembersInjector<AddEmployeeActivity> {
  private final Provider<EmployeePresenter> presenterProvider;

  public AddEmployeeActivityMembersInjector(Provider<EmployeePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddEmployeeActivity> create(Provider<EmployeePresenter> presenterProvider) {
    return new AddEmployeeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddEmployeeActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched, so
    // no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns at this call becomes the activity's presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
