/*
 * Dagger members injector for FilterFoodActivity, whose presenter is a FoodCategoryPresenter. The
 * provider is fixed in the constructor, and each injectMembers call reads it once and writes the
 * result into the activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodCategoryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a FilterFoodActivity from the presenter provider.
 */
public final class FilterFoodActivityMembersInjector implements MembersInjector<FilterFoodActivity> {
  private final Provider<FoodCategoryPresenter> presenterProvider;

  public FilterFoodActivityMembersInjector(Provider<FoodCategoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory typed as MembersInjector, so callers see only injectMembers; it behaves like
   * the constructor.
   */
  public static MembersInjector<FilterFoodActivity> create(Provider<FoodCategoryPresenter> presenterProvider) {
    return new FilterFoodActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterFoodActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
