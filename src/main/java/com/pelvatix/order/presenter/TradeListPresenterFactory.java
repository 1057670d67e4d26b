/*
 * Makes TradeListPresenter objects: get builds one with the no-argument constructor, applies the
 * members injector held since construction and returns the result.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TradeListPresenter and runs its members injector over it.
 */
public final class TradeListPresenterFactory implements Factory<TradeListPresenter> {
  private final MembersInjector<TradeListPresenter> membersInjector;

  public TradeListPresenterFactory(MembersInjector<TradeListPresenter> membersInjector) {
    // Enforced only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeListPresenter get() {
    // Each call produces a new presenter; no instance is cached here.
    return MembersInjectors.injectMembers(membersInjector, new TradeListPresenter());
  }

  public static Factory<TradeListPresenter> create(MembersInjector<TradeListPresenter> membersInjector) {
    return new TradeListPresenterFactory(membersInjector);
  }
}
