/*
 * Builds a CrmSaveMoneyPresenter with its no-argument constructor and passes it through the
 * injector given at construction, so its fields are set before any caller receives it.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CrmSaveMoneyPresenter and runs its members injector over it.
 */
public final class CrmSaveMoneyPresenterFactory implements Factory<CrmSaveMoneyPresenter> {
  private final MembersInjector<CrmSaveMoneyPresenter> membersInjector;

  public CrmSaveMoneyPresenterFactory(MembersInjector<CrmSaveMoneyPresenter> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CrmSaveMoneyPresenter get() {
    // Each call creates a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new CrmSaveMoneyPresenter());
  }

  public static Factory<CrmSaveMoneyPresenter> create(MembersInjector<CrmSaveMoneyPresenter> membersInjector) {
    return new CrmSaveMoneyPresenterFactory(membersInjector);
  }
}
