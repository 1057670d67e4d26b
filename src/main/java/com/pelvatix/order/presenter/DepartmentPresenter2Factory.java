/*
 * Supplies DepartmentPresenter2 objects. Each get() builds one with the no-argument constructor
 * and runs the stored members injector over it before returning it, so callers never see the
 * object with its injected fields unset.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a DepartmentPresenter2 and runs its members injector over it.
 */
public final class DepartmentPresenter2Factory implements Factory<DepartmentPresenter2> {
  private final MembersInjector<DepartmentPresenter2> membersInjector;

  public DepartmentPresenter2Factory(MembersInjector<DepartmentPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DepartmentPresenter2 get() {
    // A new presenter is made on every call; injectMembers returns the instance it was handed
    // after injection.
    return MembersInjectors.injectMembers(membersInjector, new DepartmentPresenter2());
  }

  public static Factory<DepartmentPresenter2> create(MembersInjector<DepartmentPresenter2> membersInjector) {
    return new DepartmentPresenter2Factory(membersInjector);
  }
}
