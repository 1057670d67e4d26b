/*
 * Supplies FoodCategoryPresenter2 objects. get() calls the no-argument constructor and passes the
 * new object through the held members injector, so callers only see the presenter after its
 * lifecycle provider, context and order service fields are set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodCategoryPresenter2 and runs its members injector over it.
 */
public final class FoodCategoryPresenter2Factory implements Factory<FoodCategoryPresenter2> {
  private final MembersInjector<FoodCategoryPresenter2> membersInjector;

  public FoodCategoryPresenter2Factory(MembersInjector<FoodCategoryPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodCategoryPresenter2 get() {
    // A fresh presenter is built on every call; injectMembers returns the same instance after
    // running the injector.
    return MembersInjectors.injectMembers(membersInjector, new FoodCategoryPresenter2());
  }

  public static Factory<FoodCategoryPresenter2> create(MembersInjector<FoodCategoryPresenter2> membersInjector) {
    return new FoodCategoryPresenter2Factory(membersInjector);
  }
}
