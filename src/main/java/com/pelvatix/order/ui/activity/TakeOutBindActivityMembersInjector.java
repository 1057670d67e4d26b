/*
 * Dagger member injector for TakeOutBindActivity. It holds an AuthorizePresenter provider and sets
 * mPresenter from it on each injectMembers call, while platformType comes from the activity's
 * ARouter injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.AuthorizePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TakeOutBindActivity from the presenter provider.
 */
public final class TakeOutBindActivityMembersInjector implements MembersInjector<TakeOutBindActivity> {
  private final Provider<AuthorizePresenter> presenterProvider;

  public TakeOutBindActivityMembersInjector(Provider<AuthorizePresenter> presenterProvider) {
    // Null is caught here only with assertions enabled. Otherwise the first injectMembers call
    // throws NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakeOutBindActivity> create(Provider<AuthorizePresenter> presenterProvider) {
    return new TakeOutBindActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakeOutBindActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
