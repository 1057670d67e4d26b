/*
 * Supplies FoodInfoPresenter objects. get() constructs one with the no-argument constructor and
 * runs the held members injector over it, so callers get a presenter with its injected fields
 * already set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodInfoPresenter and runs its members injector over it.
 */
public final class FoodInfoPresenterFactory implements Factory<FoodInfoPresenter> {
  private final MembersInjector<FoodInfoPresenter> membersInjector;

  public FoodInfoPresenterFactory(MembersInjector<FoodInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodInfoPresenter get() {
    // Every call builds a new presenter; injectMembers returns the same instance once it has run.
    return MembersInjectors.injectMembers(membersInjector, new FoodInfoPresenter());
  }

  public static Factory<FoodInfoPresenter> create(MembersInjector<FoodInfoPresenter> membersInjector) {
    return new FoodInfoPresenterFactory(membersInjector);
  }
}
