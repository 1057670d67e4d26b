/*
 * Builds a CardTypeLevelPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardTypeLevelPresenter and runs its members injector over it.
 */
public final class CardTypeLevelPresenterFactory implements Factory<CardTypeLevelPresenter> {
  private final MembersInjector<CardTypeLevelPresenter> membersInjector;

  public CardTypeLevelPresenterFactory(MembersInjector<CardTypeLevelPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardTypeLevelPresenter get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CardTypeLevelPresenter());
  }

  public static Factory<CardTypeLevelPresenter> create(MembersInjector<CardTypeLevelPresenter> membersInjector) {
    return new CardTypeLevelPresenterFactory(membersInjector);
  }
}
