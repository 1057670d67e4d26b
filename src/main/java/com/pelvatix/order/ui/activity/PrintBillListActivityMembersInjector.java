/*
 * Dagger member injector giving PrintBillListActivity a PrintTemplatePresenter; create is a static
 * shortcut for the constructor, and injectMembers performs the single assignment.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrintTemplatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PrintBillListActivity from the presenter provider.
 */
public final class PrintBillListActivityMembersInjector implements MembersInjector<PrintBillListActivity> {
  private final Provider<PrintTemplatePresenter> presenterProvider;

  public PrintBillListActivityMembersInjector(Provider<PrintTemplatePresenter> presenterProvider) {
    // The assert is skipped unless Java assertions are enabled, so a null provider otherwise shows
    // only when get is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrintBillListActivity> create(Provider<PrintTemplatePresenter> presenterProvider) {
    return new PrintBillListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrintBillListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection reassigns the field.
    instance.mPresenter = presenterProvider.get();
  }
}
