/*
 * Dagger members injector that fills a DeskCodeActivity's presenter with a TablePresenter2 taken
 * from the provider held since construction.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.TablePresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a DeskCodeActivity from the presenter provider.
 */
public final class DeskCodeActivityMembersInjector implements MembersInjector<DeskCodeActivity> {
  private final Provider<TablePresenter2> presenterProvider;

  public DeskCodeActivityMembersInjector(Provider<TablePresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same result as the constructor.
   */
  public static MembersInjector<DeskCodeActivity> create(Provider<TablePresenter2> presenterProvider) {
    return new DeskCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeskCodeActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked, so no
    // presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
