/*
 * Supplies FoodTagPresenter objects: each is made with its no-argument constructor and passed to
 * the stored members injector, which fills its fields before it is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodTagPresenter and runs its members injector over it.
 */
public final class FoodTagPresenterFactory implements Factory<FoodTagPresenter> {
  private final MembersInjector<FoodTagPresenter> membersInjector;

  public FoodTagPresenterFactory(MembersInjector<FoodTagPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodTagPresenter get() {
    // No caching happens, so every call returns a distinct, newly injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new FoodTagPresenter());
  }

  public static Factory<FoodTagPresenter> create(MembersInjector<FoodTagPresenter> membersInjector) {
    return new FoodTagPresenterFactory(membersInjector);
  }
}
