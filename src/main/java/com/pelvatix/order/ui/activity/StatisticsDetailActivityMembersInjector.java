/*
 * Dagger member injector for StatisticsDetailActivity. It keeps one ShopFoodPresenter3 provider,
 * and every injectMembers call writes a presenter from it into the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopFoodPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a StatisticsDetailActivity from the presenter provider.
 */
public final class StatisticsDetailActivityMembersInjector implements MembersInjector<StatisticsDetailActivity> {
  private final Provider<ShopFoodPresenter3> presenterProvider;

  public StatisticsDetailActivityMembersInjector(Provider<ShopFoodPresenter3> presenterProvider) {
    // The assert only fires with assertions enabled. Otherwise a null provider is stored silently
    // and throws NullPointerException later from injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatisticsDetailActivity> create(Provider<ShopFoodPresenter3> presenterProvider) {
    return new StatisticsDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StatisticsDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
