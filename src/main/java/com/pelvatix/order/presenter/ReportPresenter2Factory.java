/*
 * Produces ReportPresenter2 objects by constructing one with the no-argument constructor on each
 * get and passing it through the stored members injector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ReportPresenter2 and runs its members injector over it.
 */
public final class ReportPresenter2Factory implements Factory<ReportPresenter2> {
  private final MembersInjector<ReportPresenter2> membersInjector;

  public ReportPresenter2Factory(MembersInjector<ReportPresenter2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReportPresenter2 get() {
    // There is no reuse: each call returns a different presenter, injected with whatever the
    // providers give at that time.
    return MembersInjectors.injectMembers(membersInjector, new ReportPresenter2());
  }

  public static Factory<ReportPresenter2> create(MembersInjector<ReportPresenter2> membersInjector) {
    return new ReportPresenter2Factory(membersInjector);
  }
}
