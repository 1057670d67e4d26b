/*
 * Creates TableAreaPresenter objects: every get call makes a new one with the no-argument
 * constructor and lets the stored members injector set its fields.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a TableAreaPresenter and runs its members injector over it.
 */
public final class TableAreaPresenterFactory implements Factory<TableAreaPresenter> {
  private final MembersInjector<TableAreaPresenter> membersInjector;

  public TableAreaPresenterFactory(MembersInjector<TableAreaPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TableAreaPresenter get() {
    // The injected object is the one constructed here, returned as is; no instance is cached.
    return MembersInjectors.injectMembers(membersInjector, new TableAreaPresenter());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<TableAreaPresenter> create(MembersInjector<TableAreaPresenter> membersInjector) {
    return new TableAreaPresenterFactory(membersInjector);
  }
}
