/*
 * Hands out a new VersionPresenter on every get call. It builds one with the no-argument
 * constructor, then passes it to MembersInjectors.injectMembers, which runs the stored injector
 * over it and returns that same instance. create only wraps the constructor.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a VersionPresenter and runs its members injector over it.
 */
public final class VersionPresenterFactory implements Factory<VersionPresenter> {
  private final MembersInjector<VersionPresenter> membersInjector;

  public VersionPresenterFactory(MembersInjector<VersionPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VersionPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new VersionPresenter());
  }

  public static Factory<VersionPresenter> create(MembersInjector<VersionPresenter> membersInjector) {
    return new VersionPresenterFactory(membersInjector);
  }
}
