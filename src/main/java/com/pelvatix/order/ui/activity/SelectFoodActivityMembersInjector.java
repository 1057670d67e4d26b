/*
 * Dagger member injector for SelectFoodActivity. It stores one FoodPresenter provider, and each
 * injectMembers call assigns the presenter it returns to the activity's mPresenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectFoodActivity from the presenter provider.
 */
public final class SelectFoodActivityMembersInjector implements MembersInjector<SelectFoodActivity> {
  private final Provider<FoodPresenter> presenterProvider;

  public SelectFoodActivityMembersInjector(Provider<FoodPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that builds the same object as the constructor but returns it as
   * MembersInjector. Callers that use it depend only on the interface, not on this concrete class.
   */
  public static MembersInjector<SelectFoodActivity> create(Provider<FoodPresenter> presenterProvider) {
    return new SelectFoodActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectFoodActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
