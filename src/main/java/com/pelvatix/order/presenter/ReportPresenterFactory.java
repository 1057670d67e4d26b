/*
 * Builds ReportPresenter objects, each through the no-argument constructor followed by the stored
 * members injector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ReportPresenter and runs its members injector over it.
 */
public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  private final MembersInjector<ReportPresenter> membersInjector;

  public ReportPresenterFactory(MembersInjector<ReportPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReportPresenter get() {
    // Each get returns a newly built and injected presenter, since MembersInjectors hands back the
    // same object it injected and nothing is cached.
    return MembersInjectors.injectMembers(membersInjector, new ReportPresenter());
  }

  public static Factory<ReportPresenter> create(MembersInjector<ReportPresenter> membersInjector) {
    return new ReportPresenterFactory(membersInjector);
  }
}
