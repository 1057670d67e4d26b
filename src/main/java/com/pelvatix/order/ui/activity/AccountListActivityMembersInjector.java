/*
 * Gives an AccountListActivity its LoginConfirmPresenter. The provider is kept by the constructor
 * or the wrapping create. Each injectMembers call gets one presenter from it and assigns it to
 * mPresenter. A null activity throws NullPointerException before the provider is asked, and the
 * provider assert runs only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.LoginConfirmPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AccountListActivity from the presenter provider.
 */
public final class AccountListActivityMembersInjector implements MembersInjector<AccountListActivity> {
  private final Provider<LoginConfirmPresenter> presenterProvider;

  public AccountListActivityMembersInjector(Provider<LoginConfirmPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountListActivity> create(Provider<LoginConfirmPresenter> presenterProvider) {
    return new AccountListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
