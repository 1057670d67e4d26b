/*
 * Dagger member injector for SearchEmployeeActivity. It keeps the one AccountPresenter3 provider
 * passed to create or the constructor, and each injectMembers call takes a presenter from it and
 * puts it in the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.AccountPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SearchEmployeeActivity from the presenter provider.
 */
public final class SearchEmployeeActivityMembersInjector implements MembersInjector<SearchEmployeeActivity> {
  private final Provider<AccountPresenter3> presenterProvider;

  public SearchEmployeeActivityMembersInjector(Provider<AccountPresenter3> presenterProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with NullPointerException at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchEmployeeActivity> create(Provider<AccountPresenter3> presenterProvider) {
    return new SearchEmployeeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchEmployeeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
