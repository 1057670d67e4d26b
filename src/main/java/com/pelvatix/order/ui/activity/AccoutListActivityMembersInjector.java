/*
 * Gives an AccoutListActivity its TradeListPresenter. The constructor, or create that wraps it,
 * stores the provider, and each injectMembers call gets one presenter from it and assigns it to
 * mPresenter. A null activity throws before the provider is asked. The null check on the provider
 * is an assert and runs only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.TradeListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AccoutListActivity from the presenter provider.
 */
public final class AccoutListActivityMembersInjector implements MembersInjector<AccoutListActivity> {
  private final Provider<TradeListPresenter> presenterProvider;

  public AccoutListActivityMembersInjector(Provider<TradeListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccoutListActivity> create(Provider<TradeListPresenter> presenterProvider) {
    return new AccoutListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccoutListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
