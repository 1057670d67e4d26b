/*
 * Builds RebindPresenter objects: each get calls the no-argument constructor and then applies the
 * stored members injector before returning.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a RebindPresenter and runs its members injector over it.
 */
public final class RebindPresenterFactory implements Factory<RebindPresenter> {
  private final MembersInjector<RebindPresenter> membersInjector;

  public RebindPresenterFactory(MembersInjector<RebindPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RebindPresenter get() {
    // No instance is kept; every call yields a distinct, freshly injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new RebindPresenter());
  }

  public static Factory<RebindPresenter> create(MembersInjector<RebindPresenter> membersInjector) {
    return new RebindPresenterFactory(membersInjector);
  }
}
