/*
 * Supplies FoodCategoryPresenter objects. get() builds one via the no-argument constructor and
 * runs the held members injector on it, so callers receive a presenter whose injected fields are
 * already filled.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodCategoryPresenter and runs its members injector over it.
 */
public final class FoodCategoryPresenterFactory implements Factory<FoodCategoryPresenter> {
  private final MembersInjector<FoodCategoryPresenter> membersInjector;

  public FoodCategoryPresenterFactory(MembersInjector<FoodCategoryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodCategoryPresenter get() {
    // Each call yields a new presenter; injectMembers returns that same instance once injection is
    // done.
    return MembersInjectors.injectMembers(membersInjector, new FoodCategoryPresenter());
  }

  public static Factory<FoodCategoryPresenter> create(MembersInjector<FoodCategoryPresenter> membersInjector) {
    return new FoodCategoryPresenterFactory(membersInjector);
  }
}
