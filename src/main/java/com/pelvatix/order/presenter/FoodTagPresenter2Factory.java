/*
 * Supplies FoodTagPresenter2 objects by building each with its no-argument constructor and letting
 * the stored members injector set its fields before returning it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodTagPresenter2 and runs its members injector over it.
 */
public final class FoodTagPresenter2Factory implements Factory<FoodTagPresenter2> {
  private final MembersInjector<FoodTagPresenter2> membersInjector;

  public FoodTagPresenter2Factory(MembersInjector<FoodTagPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodTagPresenter2 get() {
    // Each call creates and injects a new presenter; no instance is kept here, so calls never
    // share a result.
    return MembersInjectors.injectMembers(membersInjector, new FoodTagPresenter2());
  }

  public static Factory<FoodTagPresenter2> create(MembersInjector<FoodTagPresenter2> membersInjector) {
    return new FoodTagPresenter2Factory(membersInjector);
  }
}
