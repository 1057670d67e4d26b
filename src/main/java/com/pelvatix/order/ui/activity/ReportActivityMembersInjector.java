/*
 * Dagger member injector putting a ReportPresenter, read from its stored provider, into
 * ReportActivity's mPresenter on each injectMembers call.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ReportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ReportActivity from the presenter provider.
 */
public final class ReportActivityMembersInjector implements MembersInjector<ReportActivity> {
  /**
   * Set once by the constructor and never replaced.
   */
  private final Provider<ReportPresenter> presenterProvider;

  public ReportActivityMembersInjector(Provider<ReportPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<ReportPresenter> presenterProvider) {
    return new ReportActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // A null activity raises NullPointerException and the provider is never consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
