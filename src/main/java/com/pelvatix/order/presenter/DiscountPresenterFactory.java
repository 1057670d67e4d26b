/*
 * Supplies DiscountPresenter objects. Each get() calls the no-argument constructor and runs the
 * stored members injector on the result before returning it, so the presenter arrives with its
 * injected fields set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a DiscountPresenter and runs its members injector over it.
 */
public final class DiscountPresenterFactory implements Factory<DiscountPresenter> {
  private final MembersInjector<DiscountPresenter> membersInjector;

  public DiscountPresenterFactory(MembersInjector<DiscountPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DiscountPresenter get() {
    // Every call builds a new presenter; injectMembers returns that same instance after injection.
    return MembersInjectors.injectMembers(membersInjector, new DiscountPresenter());
  }

  public static Factory<DiscountPresenter> create(MembersInjector<DiscountPresenter> membersInjector) {
    return new DiscountPresenterFactory(membersInjector);
  }
}
