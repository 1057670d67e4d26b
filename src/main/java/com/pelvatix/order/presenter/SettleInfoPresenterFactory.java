/*
 * Builds SettleInfoPresenter objects, each made with the no-argument constructor and completed by
 * the members injector held here.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SettleInfoPresenter and runs its members injector over it.
 */
public final class SettleInfoPresenterFactory implements Factory<SettleInfoPresenter> {
  private final MembersInjector<SettleInfoPresenter> membersInjector;

  public SettleInfoPresenterFactory(MembersInjector<SettleInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettleInfoPresenter get() {
    // Every call creates and injects a new presenter, with nothing cached, so repeated get calls
    // never share an object.
    return MembersInjectors.injectMembers(membersInjector, new SettleInfoPresenter());
  }

  public static Factory<SettleInfoPresenter> create(MembersInjector<SettleInfoPresenter> membersInjector) {
    return new SettleInfoPresenterFactory(membersInjector);
  }
}
