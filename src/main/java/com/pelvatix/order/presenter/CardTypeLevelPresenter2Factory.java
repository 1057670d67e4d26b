/*
 * Builds a CardTypeLevelPresenter2 with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardTypeLevelPresenter2 and runs its members injector over it.
 */
public final class CardTypeLevelPresenter2Factory implements Factory<CardTypeLevelPresenter2> {
  private final MembersInjector<CardTypeLevelPresenter2> membersInjector;

  public CardTypeLevelPresenter2Factory(MembersInjector<CardTypeLevelPresenter2> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardTypeLevelPresenter2 get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CardTypeLevelPresenter2());
  }

  public static Factory<CardTypeLevelPresenter2> create(MembersInjector<CardTypeLevelPresenter2> membersInjector) {
    return new CardTypeLevelPresenter2Factory(membersInjector);
  }
}
