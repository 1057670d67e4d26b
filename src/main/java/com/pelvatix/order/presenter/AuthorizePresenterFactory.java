/*
 * Each get call returns a newly constructed AuthorizePresenter only after the stored injector has
 * filled its fields; between calls the factory keeps no presenter.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a AuthorizePresenter and runs its members injector over it.
 */
public final class AuthorizePresenterFactory implements Factory<AuthorizePresenter> {
  private final MembersInjector<AuthorizePresenter> membersInjector;

  public AuthorizePresenterFactory(MembersInjector<AuthorizePresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AuthorizePresenter get() {
    // injectMembers returns the same instance it was given, now injected.
    return MembersInjectors.injectMembers(membersInjector, new AuthorizePresenter());
  }

  public static Factory<AuthorizePresenter> create(MembersInjector<AuthorizePresenter> membersInjector) {
    return new AuthorizePresenterFactory(membersInjector);
  }
}
