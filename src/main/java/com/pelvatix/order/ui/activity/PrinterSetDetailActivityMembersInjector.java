package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.PrinterBindPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PrinterSetDetailActivity from the presenter provider.
 */
public final class PrinterSetDetailActivityMembersInjector implements MembersInjector<PrinterSetDetailActivity> {
  private final Provider<PrinterBindPresenter> presenterProvider;

  public PrinterSetDetailActivityMembersInjector(Provider<PrinterBindPresenter> presenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider is stored and fails with a
    // NullPointerException at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrinterSetDetailActivity> create(Provider<PrinterBindPresenter> presenterProvider) {
    return new PrinterSetDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrinterSetDetailActivity instance) {
    // A null target is rejected before the provider is asked, so no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
