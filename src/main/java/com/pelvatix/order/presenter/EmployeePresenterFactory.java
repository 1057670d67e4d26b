/*
 * Supplies EmployeePresenter objects. get() constructs one through the no-argument constructor and
 * runs the held members injector over it, so callers receive an already-injected presenter.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a EmployeePresenter and runs its members injector over it.
 */
public final class EmployeePresenterFactory implements Factory<EmployeePresenter> {
  private final MembersInjector<EmployeePresenter> membersInjector;

  public EmployeePresenterFactory(MembersInjector<EmployeePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EmployeePresenter get() {
    // A new presenter is created per call; injectMembers returns the instance it was given once
    // injection finishes.
    return MembersInjectors.injectMembers(membersInjector, new EmployeePresenter());
  }

  public static Factory<EmployeePresenter> create(MembersInjector<EmployeePresenter> membersInjector) {
    return new EmployeePresenterFactory(membersInjector);
  }
}
