/*
 * Builds a ChannelListPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ChannelListPresenter and runs its members injector over it.
 */
public final class ChannelListPresenterFactory implements Factory<ChannelListPresenter> {
  private final MembersInjector<ChannelListPresenter> membersInjector;

  public ChannelListPresenterFactory(MembersInjector<ChannelListPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelListPresenter get() {
    // Each call creates a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new ChannelListPresenter());
  }

  public static Factory<ChannelListPresenter> create(MembersInjector<ChannelListPresenter> membersInjector) {
    return new ChannelListPresenterFactory(membersInjector);
  }
}
