/*
 * Produces TablePresenter objects: get constructs one with the no-argument constructor and has the
 * injector passed in at construction fill its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TablePresenter and runs its members injector over it.
 */
public final class TablePresenterFactory implements Factory<TablePresenter> {
  private final MembersInjector<TablePresenter> membersInjector;

  public TablePresenterFactory(MembersInjector<TablePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TablePresenter get() {
    // The same new object is returned after injection; each call gives a distinct one.
    return MembersInjectors.injectMembers(membersInjector, new TablePresenter());
  }

  /**
   * Behaves exactly like the constructor.
   */
  public static Factory<TablePresenter> create(MembersInjector<TablePresenter> membersInjector) {
    return new TablePresenterFactory(membersInjector);
  }
}
