/*
 * Dagger member injector that supplies ResetPasswordActivity with a ResetPresenter; create only
 * wraps the constructor, and injectMembers does the assignment.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ResetPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ResetPasswordActivity from the presenter provider.
 */
public final class ResetPasswordActivityMembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPresenter> presenterProvider;

  public ResetPasswordActivityMembersInjector(Provider<ResetPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<ResetPresenter> presenterProvider) {
    return new ResetPasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again.
    instance.mPresenter = presenterProvider.get();
  }
}
