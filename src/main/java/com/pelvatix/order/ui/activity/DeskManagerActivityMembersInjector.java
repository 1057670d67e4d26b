/*
 * Dagger members injector for DeskManagerActivity. It stores a QueryTablePresenter provider and,
 * on injectMembers, assigns the provider's presenter to the activity's mPresenter field, which
 * therefore has to be reachable from this package.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.QueryTablePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a DeskManagerActivity from the presenter provider.
 */
public final class DeskManagerActivityMembersInjector implements MembersInjector<DeskManagerActivity> {
  private final Provider<QueryTablePresenter> presenterProvider;

  public DeskManagerActivityMembersInjector(Provider<QueryTablePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeskManagerActivity> create(Provider<QueryTablePresenter> presenterProvider) {
    return new DeskManagerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeskManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten on every call, replacing any presenter injected earlier.
    instance.mPresenter = presenterProvider.get();
  }
}
