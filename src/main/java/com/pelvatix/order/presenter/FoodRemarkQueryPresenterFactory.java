/*
 * Supplies FoodRemarkQueryPresenter objects: get constructs one with its no-argument constructor,
 * lets the stored members injector set its fields, and returns that same object.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodRemarkQueryPresenter and runs its members injector over it.
 */
public final class FoodRemarkQueryPresenterFactory implements Factory<FoodRemarkQueryPresenter> {
  private final MembersInjector<FoodRemarkQueryPresenter> membersInjector;

  public FoodRemarkQueryPresenterFactory(MembersInjector<FoodRemarkQueryPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodRemarkQueryPresenter get() {
    // Nothing is cached, so each call yields a separate, freshly injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new FoodRemarkQueryPresenter());
  }

  public static Factory<FoodRemarkQueryPresenter> create(MembersInjector<FoodRemarkQueryPresenter> membersInjector) {
    return new FoodRemarkQueryPresenterFactory(membersInjector);
  }
}
