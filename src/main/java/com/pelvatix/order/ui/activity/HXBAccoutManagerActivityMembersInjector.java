/*
 * Dagger members injector for HXBAccoutManagerActivity. It holds an AccountDetailPresenter
 * provider and, once injectMembers has checked that the activity is not null, writes one presenter
 * from that provider into the activity's field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.AccountDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBAccoutManagerActivity from the presenter provider.
 */
public final class HXBAccoutManagerActivityMembersInjector implements MembersInjector<HXBAccoutManagerActivity> {
  private final Provider<AccountDetailPresenter> presenterProvider;

  public HXBAccoutManagerActivityMembersInjector(Provider<AccountDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBAccoutManagerActivity> create(Provider<AccountDetailPresenter> presenterProvider) {
    return new HXBAccoutManagerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBAccoutManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew and overwrites the field, so injecting twice replaces the
    // first presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
