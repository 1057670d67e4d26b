/*
 * Dagger member injector for EmployeeFragment. It keeps an AccountPresenter provider from
 * construction, and each injectMembers call copies one presenter from it into the fragment's
 * mPresenter.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.AccountPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a EmployeeFragment from the presenter provider.
 */
public final class EmployeeFragmentMembersInjector implements MembersInjector<EmployeeFragment> {
  private final Provider<AccountPresenter> presenterProvider;

  public EmployeeFragmentMembersInjector(Provider<AccountPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmployeeFragment> create(Provider<AccountPresenter> presenterProvider) {
    return new EmployeeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmployeeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // How many presenter instances exist is up to the provider's binding scope, since get() runs
    // on every call.
    instance.mPresenter = presenterProvider.get();
  }
}
