/*
 * Supplies FoodRemarkPresenter objects by creating each with its no-argument constructor and
 * handing it to the stored members injector, which sets its fields before it is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodRemarkPresenter and runs its members injector over it.
 */
public final class FoodRemarkPresenterFactory implements Factory<FoodRemarkPresenter> {
  private final MembersInjector<FoodRemarkPresenter> membersInjector;

  public FoodRemarkPresenterFactory(MembersInjector<FoodRemarkPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodRemarkPresenter get() {
    // A fresh presenter is built on each call with no caching, so repeated calls never hand back
    // the same object.
    return MembersInjectors.injectMembers(membersInjector, new FoodRemarkPresenter());
  }

  public static Factory<FoodRemarkPresenter> create(MembersInjector<FoodRemarkPresenter> membersInjector) {
    return new FoodRemarkPresenterFactory(membersInjector);
  }
}
