/*
 * Supplies FoodRemarkPresenter2 objects by building each with its no-argument constructor and
 * letting the stored members injector fill its fields before the object is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodRemarkPresenter2 and runs its members injector over it.
 */
public final class FoodRemarkPresenter2Factory implements Factory<FoodRemarkPresenter2> {
  private final MembersInjector<FoodRemarkPresenter2> membersInjector;

  public FoodRemarkPresenter2Factory(MembersInjector<FoodRemarkPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodRemarkPresenter2 get() {
    // Every call makes a new presenter and nothing is cached here, so two calls yield two distinct
    // objects, each injected separately.
    return MembersInjectors.injectMembers(membersInjector, new FoodRemarkPresenter2());
  }

  public static Factory<FoodRemarkPresenter2> create(MembersInjector<FoodRemarkPresenter2> membersInjector) {
    return new FoodRemarkPresenter2Factory(membersInjector);
  }
}
