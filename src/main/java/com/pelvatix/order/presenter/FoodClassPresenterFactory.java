/*
 * Supplies FoodClassPresenter objects. Each get() calls the no-argument constructor and passes the
 * result through the stored members injector, so the presenter is returned only after its injected
 * fields are set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FoodClassPresenter and runs its members injector over it.
 */
public final class FoodClassPresenterFactory implements Factory<FoodClassPresenter> {
  private final MembersInjector<FoodClassPresenter> membersInjector;

  public FoodClassPresenterFactory(MembersInjector<FoodClassPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FoodClassPresenter get() {
    // A fresh presenter is made per call; injectMembers returns the instance it was given after
    // injection.
    return MembersInjectors.injectMembers(membersInjector, new FoodClassPresenter());
  }

  public static Factory<FoodClassPresenter> create(MembersInjector<FoodClassPresenter> membersInjector) {
    return new FoodClassPresenterFactory(membersInjector);
  }
}
