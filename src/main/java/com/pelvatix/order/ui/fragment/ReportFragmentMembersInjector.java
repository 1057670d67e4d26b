/*
 * Hands a ReportFragment an OrderTypePresenter: create wraps the provider, and injectMembers
 * checks the fragment for null and then assigns the provider's result.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.OrderTypePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ReportFragment from the presenter provider.
 */
public final class ReportFragmentMembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<OrderTypePresenter> presenterProvider;

  public ReportFragmentMembersInjector(Provider<OrderTypePresenter> presenterProvider) {
    // Enforced only when assertions are enabled, so a null provider can get through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportFragment> create(Provider<OrderTypePresenter> presenterProvider) {
    return new ReportFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns whatever get() returns, replacing any earlier presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
