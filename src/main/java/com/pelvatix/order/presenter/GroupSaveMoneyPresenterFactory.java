/*
 * Supplies GroupSaveMoneyPresenter objects: get builds one with its no-argument constructor, lets
 * the stored members injector set its fields, and returns that same object.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a GroupSaveMoneyPresenter and runs its members injector over it.
 */
public final class GroupSaveMoneyPresenterFactory implements Factory<GroupSaveMoneyPresenter> {
  private final MembersInjector<GroupSaveMoneyPresenter> membersInjector;

  public GroupSaveMoneyPresenterFactory(MembersInjector<GroupSaveMoneyPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupSaveMoneyPresenter get() {
    // Each call yields a fresh, separately injected presenter, because no instance is kept between
    // calls.
    return MembersInjectors.injectMembers(membersInjector, new GroupSaveMoneyPresenter());
  }

  public static Factory<GroupSaveMoneyPresenter> create(MembersInjector<GroupSaveMoneyPresenter> membersInjector) {
    return new GroupSaveMoneyPresenterFactory(membersInjector);
  }
}
