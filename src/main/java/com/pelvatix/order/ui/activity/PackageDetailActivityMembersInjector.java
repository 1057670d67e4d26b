/*
 * Dagger member injector giving PackageDetailActivity a FoodCategoryPresenter2; the field holds
 * the provider from create or the constructor, and injectMembers assigns its result to the
 * activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodCategoryPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PackageDetailActivity from the presenter provider.
 */
public final class PackageDetailActivityMembersInjector implements MembersInjector<PackageDetailActivity> {
  private final Provider<FoodCategoryPresenter2> presenterProvider;

  public PackageDetailActivityMembersInjector(Provider<FoodCategoryPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PackageDetailActivity> create(Provider<FoodCategoryPresenter2> presenterProvider) {
    return new PackageDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PackageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injectMembers call, so injecting the same activity again replaces
    // mPresenter with whatever get returns then.
    instance.mPresenter = presenterProvider.get();
  }
}
