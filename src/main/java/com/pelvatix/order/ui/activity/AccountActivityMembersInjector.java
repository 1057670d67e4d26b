/*
 * Gives an AccountActivity its SettlePresenter. The constructor, or create that wraps it, keeps
 * the provider, and every injectMembers call takes one presenter from it and writes it to the
 * activity's mPresenter field. A null activity throws before the provider is asked. The provider
 * assert runs only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SettlePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AccountActivity from the presenter provider.
 */
public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<SettlePresenter> presenterProvider;

  public AccountActivityMembersInjector(Provider<SettlePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountActivity> create(Provider<SettlePresenter> presenterProvider) {
    return new AccountActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
