/*
 * Dagger member injector for TotalBusinessActivity. It keeps a ReportPresenter2 provider and
 * assigns one presenter from it to mPresenter per injectMembers call, while orderProvider is set
 * through the ARouter injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ReportPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TotalBusinessActivity from the presenter provider.
 */
public final class TotalBusinessActivityMembersInjector implements MembersInjector<TotalBusinessActivity> {
  private final Provider<ReportPresenter2> presenterProvider;

  public TotalBusinessActivityMembersInjector(Provider<ReportPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TotalBusinessActivity> create(Provider<ReportPresenter2> presenterProvider) {
    return new TotalBusinessActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TotalBusinessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding scope, not this class, decides whether repeated injections share a
    // presenter instance.
    instance.mPresenter = presenterProvider.get();
  }
}
