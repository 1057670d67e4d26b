/*
 * Builds a CardInfoPresenter through its no-argument constructor and hands it to the injector
 * given at construction, so its fields are filled before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardInfoPresenter and runs its members injector over it.
 */
public final class CardInfoPresenterFactory implements Factory<CardInfoPresenter> {
  private final MembersInjector<CardInfoPresenter> membersInjector;

  public CardInfoPresenterFactory(MembersInjector<CardInfoPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardInfoPresenter get() {
    // Each call returns a new presenter, never a cached one.
    return MembersInjectors.injectMembers(membersInjector, new CardInfoPresenter());
  }

  public static Factory<CardInfoPresenter> create(MembersInjector<CardInfoPresenter> membersInjector) {
    return new CardInfoPresenterFactory(membersInjector);
  }
}
