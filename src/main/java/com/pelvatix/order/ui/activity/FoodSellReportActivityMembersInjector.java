/*
 * Dagger members injector that sets a FoodSellReportActivity's presenter to a
 * RankSaleFoodPresenter obtained from the provider it was built with.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.RankSaleFoodPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FoodSellReportActivity from the presenter provider.
 */
public final class FoodSellReportActivityMembersInjector implements MembersInjector<FoodSellReportActivity> {
  /**
   * Private and final, so it cannot change after construction.
   */
  private final Provider<RankSaleFoodPresenter> presenterProvider;

  public FoodSellReportActivityMembersInjector(Provider<RankSaleFoodPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodSellReportActivity> create(Provider<RankSaleFoodPresenter> presenterProvider) {
    return new FoodSellReportActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodSellReportActivity instance) {
    // Failing fast here keeps a null activity from consuming a presenter from the provider, since
    // get is only reached afterwards.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
