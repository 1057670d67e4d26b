/*
 * Supplies OrderBasePresenter objects: each is made with its no-argument constructor and handed to
 * the stored members injector, which fills its fields before it is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OrderBasePresenter and runs its members injector over it.
 */
public final class OrderBasePresenterFactory implements Factory<OrderBasePresenter> {
  private final MembersInjector<OrderBasePresenter> membersInjector;

  public OrderBasePresenterFactory(MembersInjector<OrderBasePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OrderBasePresenter get() {
    // No instance is kept between calls, so each call returns a distinct, newly injected
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new OrderBasePresenter());
  }

  public static Factory<OrderBasePresenter> create(MembersInjector<OrderBasePresenter> membersInjector) {
    return new OrderBasePresenterFactory(membersInjector);
  }
}
