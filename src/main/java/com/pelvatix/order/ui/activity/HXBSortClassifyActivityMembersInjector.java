/*
 * Injects HXBSortClassifyActivity: the FoodCategoryPresenter3 provider given to the constructor or
 * to create is kept for the injector's lifetime and queried again on each injectMembers call.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodCategoryPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBSortClassifyActivity from the presenter provider.
 */
public final class HXBSortClassifyActivityMembersInjector implements MembersInjector<HXBSortClassifyActivity> {
  private final Provider<FoodCategoryPresenter3> presenterProvider;

  public HXBSortClassifyActivityMembersInjector(Provider<FoodCategoryPresenter3> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBSortClassifyActivity> create(Provider<FoodCategoryPresenter3> presenterProvider) {
    return new HXBSortClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBSortClassifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call runs get() again; whether two activities share one presenter is decided by the
    // provider, not here.
    instance.mPresenter = presenterProvider.get();
  }
}
