/*
 * Dagger member injection for ChooseEmployeeActivity, storing a CheckoutPresenter provider and
 * assigning its result to the activity's presenter field when injectMembers is called.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CheckoutPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ChooseEmployeeActivity from the presenter provider.
 */
public final class ChooseEmployeeActivityMembersInjector implements MembersInjector<ChooseEmployeeActivity> {
  private final Provider<CheckoutPresenter> presenterProvider;

  public ChooseEmployeeActivityMembersInjector(Provider<CheckoutPresenter> presenterProvider) {
    // Runs only with Java assertions enabled; without them a null provider is accepted and fails
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseEmployeeActivity> create(Provider<CheckoutPresenter> presenterProvider) {
    return new ChooseEmployeeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseEmployeeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment, so mPresenter must be reachable from this package.
    instance.mPresenter = presenterProvider.get();
  }
}
