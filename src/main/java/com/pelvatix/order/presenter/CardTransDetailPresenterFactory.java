/*
 * Builds a CardTransDetailPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so the presenter's fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardTransDetailPresenter and runs its members injector over it.
 */
public final class CardTransDetailPresenterFactory implements Factory<CardTransDetailPresenter> {
  private final MembersInjector<CardTransDetailPresenter> membersInjector;

  public CardTransDetailPresenterFactory(MembersInjector<CardTransDetailPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardTransDetailPresenter get() {
    // Each call creates a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(membersInjector, new CardTransDetailPresenter());
  }

  public static Factory<CardTransDetailPresenter> create(MembersInjector<CardTransDetailPresenter> membersInjector) {
    return new CardTransDetailPresenterFactory(membersInjector);
  }
}
