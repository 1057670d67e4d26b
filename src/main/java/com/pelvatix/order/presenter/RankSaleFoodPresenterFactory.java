/*
 * Supplies RankSaleFoodPresenter objects by constructing each through the no-argument constructor
 * and running the stored members injector over it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a RankSaleFoodPresenter and runs its members injector over it.
 */
public final class RankSaleFoodPresenterFactory implements Factory<RankSaleFoodPresenter> {
  private final MembersInjector<RankSaleFoodPresenter> membersInjector;

  public RankSaleFoodPresenterFactory(MembersInjector<RankSaleFoodPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RankSaleFoodPresenter get() {
    // MembersInjectors.injectMembers returns the object it injected, so every get returns a newly
    // built presenter with no reuse across calls.
    return MembersInjectors.injectMembers(membersInjector, new RankSaleFoodPresenter());
  }

  public static Factory<RankSaleFoodPresenter> create(MembersInjector<RankSaleFoodPresenter> membersInjector) {
    return new RankSaleFoodPresenterFactory(membersInjector);
  }
}
