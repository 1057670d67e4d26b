/*
 * Builds a CardTypeLevelPresenter3 with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardTypeLevelPresenter3 and runs its members injector over it.
 */
public final class CardTypeLevelPresenter3Factory implements Factory<CardTypeLevelPresenter3> {
  private final MembersInjector<CardTypeLevelPresenter3> membersInjector;

  public CardTypeLevelPresenter3Factory(MembersInjector<CardTypeLevelPresenter3> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardTypeLevelPresenter3 get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CardTypeLevelPresenter3());
  }

  public static Factory<CardTypeLevelPresenter3> create(MembersInjector<CardTypeLevelPresenter3> membersInjector) {
    return new CardTypeLevelPresenter3Factory(membersInjector);
  }
}
