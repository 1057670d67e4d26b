/*
 * Supplies FoodPresenter objects. Each get() builds one through the no-argument constructor and
 * runs the stored members injector on it before returning it, so its injected fields are already
 * set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodPresenter and runs its members injector over it.
 */
public final class FoodPresenterFactory implements Factory<FoodPresenter> {
  private final MembersInjector<FoodPresenter> membersInjector;

  public FoodPresenterFactory(MembersInjector<FoodPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodPresenter get() {
    // Each call creates a separate presenter; injectMembers returns the instance it was passed
    // after injection.
    return MembersInjectors.injectMembers(membersInjector, new FoodPresenter());
  }

  public static Factory<FoodPresenter> create(MembersInjector<FoodPresenter> membersInjector) {
    return new FoodPresenterFactory(membersInjector);
  }
}
