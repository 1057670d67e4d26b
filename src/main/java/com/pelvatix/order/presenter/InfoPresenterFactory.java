/*
 * Supplies InfoPresenter objects by making each with its no-argument constructor and letting the
 * stored members injector fill its fields before returning it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a InfoPresenter and runs its members injector over it.
 */
public final class InfoPresenterFactory implements Factory<InfoPresenter> {
  private final MembersInjector<InfoPresenter> membersInjector;

  public InfoPresenterFactory(MembersInjector<InfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public InfoPresenter get() {
    // Nothing is cached, so every call returns a new, separately injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new InfoPresenter());
  }

  public static Factory<InfoPresenter> create(MembersInjector<InfoPresenter> membersInjector) {
    return new InfoPresenterFactory(membersInjector);
  }
}
