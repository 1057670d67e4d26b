/*
 * Builds a CardPresenter with its no-argument constructor and passes it through the injector given
 * at construction, so its fields are set before a caller gets it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardPresenter and runs its members injector over it.
 */
public final class CardPresenterFactory implements Factory<CardPresenter> {
  private final MembersInjector<CardPresenter> membersInjector;

  public CardPresenterFactory(MembersInjector<CardPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardPresenter get() {
    // Every call makes a fresh presenter.
    return MembersInjectors.injectMembers(membersInjector, new CardPresenter());
  }

  public static Factory<CardPresenter> create(MembersInjector<CardPresenter> membersInjector) {
    return new CardPresenterFactory(membersInjector);
  }
}
