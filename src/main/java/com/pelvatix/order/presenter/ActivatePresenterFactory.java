/*
 * Each get call constructs a fresh ActivatePresenter and hands it out only once the stored
 * injector has set its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ActivatePresenter and runs its members injector over it.
 */
public final class ActivatePresenterFactory implements Factory<ActivatePresenter> {
  private final MembersInjector<ActivatePresenter> membersInjector;

  public ActivatePresenterFactory(MembersInjector<ActivatePresenter> membersInjector) {
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ActivatePresenter get() {
    // injectMembers gives back the very instance passed in, after injection.
    return MembersInjectors.injectMembers(membersInjector, new ActivatePresenter());
  }

  public static Factory<ActivatePresenter> create(MembersInjector<ActivatePresenter> membersInjector) {
    return new ActivatePresenterFactory(membersInjector);
  }
}
