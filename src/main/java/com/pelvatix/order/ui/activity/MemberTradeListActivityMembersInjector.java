/*
 * Fills MemberTradeListActivity.mPresenter with a CardTransDetailPresenter; the provider is
 * captured by the constructor, reached directly or through create, and consulted anew for every
 * activity injected.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardTransDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberTradeListActivity from the presenter provider.
 */
public final class MemberTradeListActivityMembersInjector implements MembersInjector<MemberTradeListActivity> {
  private final Provider<CardTransDetailPresenter> presenterProvider;

  public MemberTradeListActivityMembersInjector(Provider<CardTransDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberTradeListActivity> create(Provider<CardTransDetailPresenter> presenterProvider) {
    return new MemberTradeListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberTradeListActivity instance) {
    // Fails fast on a null activity before get() is called, so the provider is not asked for a
    // presenter nobody receives.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
