/*
 * Supplies LoginConfirmPresenter objects by creating each with its no-argument constructor and
 * passing it to the stored members injector, which sets its fields before it is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a LoginConfirmPresenter and runs its members injector over it.
 */
public final class LoginConfirmPresenterFactory implements Factory<LoginConfirmPresenter> {
  private final MembersInjector<LoginConfirmPresenter> membersInjector;

  public LoginConfirmPresenterFactory(MembersInjector<LoginConfirmPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginConfirmPresenter get() {
    // A fresh presenter is built on every call with no caching, so repeated calls never return the
    // same object.
    return MembersInjectors.injectMembers(membersInjector, new LoginConfirmPresenter());
  }

  public static Factory<LoginConfirmPresenter> create(MembersInjector<LoginConfirmPresenter> membersInjector) {
    return new LoginConfirmPresenterFactory(membersInjector);
  }
}
