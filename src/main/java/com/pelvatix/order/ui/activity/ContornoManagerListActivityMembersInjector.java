/*
 * Dagger members injector for ContornoManagerListActivity. create and the constructor both produce
 * an object that keeps a FoodTagPresenter2 provider, and injectMembers writes one presenter from
 * it into the activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodTagPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ContornoManagerListActivity from the presenter provider.
 */
public final class ContornoManagerListActivityMembersInjector implements MembersInjector<ContornoManagerListActivity> {
  private final Provider<FoodTagPresenter2> presenterProvider;

  public ContornoManagerListActivityMembersInjector(Provider<FoodTagPresenter2> presenterProvider) {
    // A Java assert only checks when assertions are enabled, so a null provider may instead
    // surface later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContornoManagerListActivity> create(Provider<FoodTagPresenter2> presenterProvider) {
    return new ContornoManagerListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContornoManagerListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
