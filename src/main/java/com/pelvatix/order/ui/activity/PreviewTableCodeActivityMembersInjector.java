/*
 * Dagger member injector for PreviewTableCodeActivity: it keeps a SpotPrinterPresenter provider
 * and, on each injectMembers call, writes the provider's result into the activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.SpotPrinterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PreviewTableCodeActivity from the presenter provider.
 */
public final class PreviewTableCodeActivityMembersInjector implements MembersInjector<PreviewTableCodeActivity> {
  private final Provider<SpotPrinterPresenter> presenterProvider;

  public PreviewTableCodeActivityMembersInjector(Provider<SpotPrinterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewTableCodeActivity> create(Provider<SpotPrinterPresenter> presenterProvider) {
    return new PreviewTableCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewTableCodeActivity instance) {
    // The null check comes first, so a null activity throws before get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so mPresenter cannot be private in the activity.
    instance.mPresenter = presenterProvider.get();
  }
}
