/*
 * Dagger member injector that gives ScanActivity an ActivatePresenter taken from the provider
 * passed to create or the constructor.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ActivatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ScanActivity from the presenter provider.
 */
public final class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ActivatePresenter> presenterProvider;

  public ScanActivityMembersInjector(Provider<ActivatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<ActivatePresenter> presenterProvider) {
    return new ScanActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // Null is refused before the provider is asked, so nothing is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The sole field written; calling again reassigns it.
    instance.mPresenter = presenterProvider.get();
  }
}
