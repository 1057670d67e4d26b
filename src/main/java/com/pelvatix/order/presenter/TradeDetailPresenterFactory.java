/*
 * Supplies TradeDetailPresenter objects: each get call constructs one with the no-argument
 * constructor and runs the stored members injector over it before returning it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TradeDetailPresenter and runs its members injector over it.
 */
public final class TradeDetailPresenterFactory implements Factory<TradeDetailPresenter> {
  private final MembersInjector<TradeDetailPresenter> membersInjector;

  public TradeDetailPresenterFactory(MembersInjector<TradeDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TradeDetailPresenter get() {
    // The injector changes the new object in place and the same reference is returned; nothing is
    // reused.
    return MembersInjectors.injectMembers(membersInjector, new TradeDetailPresenter());
  }

  /**
   * Static alternative to the constructor with the same effect.
   */
  public static Factory<TradeDetailPresenter> create(MembersInjector<TradeDetailPresenter> membersInjector) {
    return new TradeDetailPresenterFactory(membersInjector);
  }
}
