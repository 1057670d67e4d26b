/*
 * Supplies TablePresenter2 objects: get builds one with the no-argument constructor, passes it to
 * the members injector held since construction, and returns it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TablePresenter2 and runs its members injector over it.
 */
public final class TablePresenter2Factory implements Factory<TablePresenter2> {
  private final MembersInjector<TablePresenter2> membersInjector;

  public TablePresenter2Factory(MembersInjector<TablePresenter2> membersInjector) {
    // Only enforced when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TablePresenter2 get() {
    // Every call makes and injects a separate presenter; nothing is stored between calls.
    return MembersInjectors.injectMembers(membersInjector, new TablePresenter2());
  }

  public static Factory<TablePresenter2> create(MembersInjector<TablePresenter2> membersInjector) {
    return new TablePresenter2Factory(membersInjector);
  }
}
