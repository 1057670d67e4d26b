/*
 * Supplies SettlePresenter2 objects to the dependency graph: a no-argument constructor makes the
 * presenter, then the stored members injector fills its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SettlePresenter2 and runs its members injector over it.
 */
public final class SettlePresenter2Factory implements Factory<SettlePresenter2> {
  private final MembersInjector<SettlePresenter2> membersInjector;

  public SettlePresenter2Factory(MembersInjector<SettlePresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettlePresenter2 get() {
    // A new presenter is made on every call and is handed back only after injection has run on it.
    return MembersInjectors.injectMembers(membersInjector, new SettlePresenter2());
  }

  public static Factory<SettlePresenter2> create(MembersInjector<SettlePresenter2> membersInjector) {
    return new SettlePresenter2Factory(membersInjector);
  }
}
