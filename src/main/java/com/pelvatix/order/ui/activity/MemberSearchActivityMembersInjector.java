/*
 * Assigns a CustomerListPresenter to MemberSearchActivity.mPresenter on each injectMembers call,
 * drawing it from the provider passed in at construction; create just wraps the constructor.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CustomerListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberSearchActivity from the presenter provider.
 */
public final class MemberSearchActivityMembersInjector implements MembersInjector<MemberSearchActivity> {
  private final Provider<CustomerListPresenter> presenterProvider;

  public MemberSearchActivityMembersInjector(Provider<CustomerListPresenter> presenterProvider) {
    assert presenterProvider != null;
    // With assertions off, the check above is skipped, so a null provider is only noticed when
    // get() is called.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberSearchActivity> create(Provider<CustomerListPresenter> presenterProvider) {
    return new MemberSearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
