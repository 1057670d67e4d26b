/*
 * Supplies SettlePresenter objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SettlePresenter and runs its members injector over it.
 */
public final class SettlePresenterFactory implements Factory<SettlePresenter> {
  private final MembersInjector<SettlePresenter> membersInjector;

  public SettlePresenterFactory(MembersInjector<SettlePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettlePresenter get() {
    // Nothing is cached, so every call yields a separate presenter, returned only once injection
    // is done.
    return MembersInjectors.injectMembers(membersInjector, new SettlePresenter());
  }

  public static Factory<SettlePresenter> create(MembersInjector<SettlePresenter> membersInjector) {
    return new SettlePresenterFactory(membersInjector);
  }
}
