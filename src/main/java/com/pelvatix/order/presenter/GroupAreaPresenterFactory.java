/*
 * Supplies GroupAreaPresenter objects by constructing each with its no-argument constructor and
 * having the stored members injector fill its fields before it is returned.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a GroupAreaPresenter and runs its members injector over it.
 */
public final class GroupAreaPresenterFactory implements Factory<GroupAreaPresenter> {
  private final MembersInjector<GroupAreaPresenter> membersInjector;

  public GroupAreaPresenterFactory(MembersInjector<GroupAreaPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupAreaPresenter get() {
    // A new presenter is made on every call and nothing is cached, so two calls give two separate
    // objects.
    return MembersInjectors.injectMembers(membersInjector, new GroupAreaPresenter());
  }

  public static Factory<GroupAreaPresenter> create(MembersInjector<GroupAreaPresenter> membersInjector) {
    return new GroupAreaPresenterFactory(membersInjector);
  }
}
