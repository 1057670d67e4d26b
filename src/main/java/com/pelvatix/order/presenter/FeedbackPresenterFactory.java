/*
 * Supplies FeedbackPresenter objects. Each get() builds one with the no-argument constructor and
 * runs the stored members injector on it before returning it, so the presenter arrives with its
 * injected fields set.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a FeedbackPresenter and runs its members injector over it.
 */
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  public FeedbackPresenterFactory(MembersInjector<FeedbackPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeedbackPresenter get() {
    // Each call yields a distinct presenter; injectMembers returns the instance it was passed
    // after injection.
    return MembersInjectors.injectMembers(membersInjector, new FeedbackPresenter());
  }

  public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> membersInjector) {
    return new FeedbackPresenterFactory(membersInjector);
  }
}
