/*
 * Gives an AddClassifyActivity its ShopFoodCategoryPresenter. The constructor, or create that
 * wraps it, stores the provider. Every injectMembers call takes one presenter from it and writes
 * it to mPresenter. A null activity throws before the provider is asked, and the provider assert
 * runs only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopFoodCategoryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddClassifyActivity from the presenter provider.
 */
public final class AddClassifyActivityMembersInjector implements MembersInjector<AddClassifyActivity> {
  private final Provider<ShopFoodCategoryPresenter> presenterProvider;

  public AddClassifyActivityMembersInjector(Provider<ShopFoodCategoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddClassifyActivity> create(Provider<ShopFoodCategoryPresenter> presenterProvider) {
    return new AddClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddClassifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
