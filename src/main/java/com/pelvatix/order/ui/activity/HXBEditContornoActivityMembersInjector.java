/*
 * Dagger members injector for HXBEditContornoActivity, whose presenter is an
 * AccountStatusPresenter. It keeps the provider given at construction and copies one presenter
 * from it into the activity per injectMembers call.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.AccountStatusPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBEditContornoActivity from the presenter provider.
 */
public final class HXBEditContornoActivityMembersInjector implements MembersInjector<HXBEditContornoActivity> {
  private final Provider<AccountStatusPresenter> presenterProvider;

  public HXBEditContornoActivityMembersInjector(Provider<AccountStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBEditContornoActivity> create(Provider<AccountStatusPresenter> presenterProvider) {
    return new HXBEditContornoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBEditContornoActivity instance) {
    // The null check comes first, so the provider is never asked on behalf of a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
