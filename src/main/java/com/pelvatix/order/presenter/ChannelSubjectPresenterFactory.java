/*
 * Builds a ChannelSubjectPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ChannelSubjectPresenter and runs its members injector over it.
 */
public final class ChannelSubjectPresenterFactory implements Factory<ChannelSubjectPresenter> {
  private final MembersInjector<ChannelSubjectPresenter> membersInjector;

  public ChannelSubjectPresenterFactory(MembersInjector<ChannelSubjectPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelSubjectPresenter get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new ChannelSubjectPresenter());
  }

  public static Factory<ChannelSubjectPresenter> create(MembersInjector<ChannelSubjectPresenter> membersInjector) {
    return new ChannelSubjectPresenterFactory(membersInjector);
  }
}
