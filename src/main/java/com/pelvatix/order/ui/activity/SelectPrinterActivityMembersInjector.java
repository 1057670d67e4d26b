/*
 * Dagger member injector for SelectPrinterActivity. It keeps a DepartmentPresenter2 provider, and
 * injectMembers sets the activity's mPresenter from it, while printerInfo comes from the ARouter
 * injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.DepartmentPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectPrinterActivity from the presenter provider.
 */
public final class SelectPrinterActivityMembersInjector implements MembersInjector<SelectPrinterActivity> {
  private final Provider<DepartmentPresenter2> presenterProvider;

  public SelectPrinterActivityMembersInjector(Provider<DepartmentPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPrinterActivity> create(Provider<DepartmentPresenter2> presenterProvider) {
    return new SelectPrinterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPrinterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call happens on every injection. Injecting the same activity twice replaces
    // mPresenter with whatever the provider returns the second time.
    instance.mPresenter = presenterProvider.get();
  }
}
