/*
 * Gives LogoutDialogActivity its SettleInfoPresenter by direct field assignment; the provider
 * comes in through the constructor or create and is never replaced, since the field is final.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SettleInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a LogoutDialogActivity from the presenter provider.
 */
public final class LogoutDialogActivityMembersInjector implements MembersInjector<LogoutDialogActivity> {
  private final Provider<SettleInfoPresenter> presenterProvider;

  public LogoutDialogActivityMembersInjector(Provider<SettleInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogoutDialogActivity> create(Provider<SettleInfoPresenter> presenterProvider) {
    return new LogoutDialogActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogoutDialogActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs after the null check, so the provider is only asked for a presenter when there is an
    // activity to receive it.
    instance.mPresenter = presenterProvider.get();
  }
}
