/*
 * Supplies FoodCategoryPresenter3 objects. Each get() constructs one with the no-argument
 * constructor and runs the stored members injector over it, so the returned presenter already
 * holds its injected lifecycle provider, context and order service.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodCategoryPresenter3 and runs its members injector over it.
 */
public final class FoodCategoryPresenter3Factory implements Factory<FoodCategoryPresenter3> {
  private final MembersInjector<FoodCategoryPresenter3> membersInjector;

  public FoodCategoryPresenter3Factory(MembersInjector<FoodCategoryPresenter3> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodCategoryPresenter3 get() {
    // Every call creates a separate presenter; injectMembers returns the instance it was handed
    // after injection.
    return MembersInjectors.injectMembers(membersInjector, new FoodCategoryPresenter3());
  }

  public static Factory<FoodCategoryPresenter3> create(MembersInjector<FoodCategoryPresenter3> membersInjector) {
    return new FoodCategoryPresenter3Factory(membersInjector);
  }
}
