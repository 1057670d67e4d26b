/*
 * Hands out QueryTablePresenter objects, each made with the no-argument constructor and then
 * passed through the members injector held by this factory.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a QueryTablePresenter and runs its members injector over it.
 */
public final class QueryTablePresenterFactory implements Factory<QueryTablePresenter> {
  private final MembersInjector<QueryTablePresenter> membersInjector;

  public QueryTablePresenterFactory(MembersInjector<QueryTablePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QueryTablePresenter get() {
    // Each call builds and injects a fresh presenter, and the injector returns that same object,
    // so nothing is shared or cached between get calls.
    return MembersInjectors.injectMembers(membersInjector, new QueryTablePresenter());
  }

  public static Factory<QueryTablePresenter> create(MembersInjector<QueryTablePresenter> membersInjector) {
    return new QueryTablePresenterFactory(membersInjector);
  }
}
