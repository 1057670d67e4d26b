/*
 * Writes an OrderServicePresenter into MemberTradeListDetailActivity.mPresenter; the injector
 * keeps its provider from construction and calls get() once per injectMembers, after rejecting a
 * null activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderServicePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberTradeListDetailActivity from the presenter provider.
 */
public final class MemberTradeListDetailActivityMembersInjector implements MembersInjector<MemberTradeListDetailActivity> {
  private final Provider<OrderServicePresenter> presenterProvider;

  public MemberTradeListDetailActivityMembersInjector(Provider<OrderServicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberTradeListDetailActivity> create(Provider<OrderServicePresenter> presenterProvider) {
    return new MemberTradeListDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberTradeListDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment, so mPresenter cannot be private; each injection replaces whatever
    // presenter the activity already held.
    instance.mPresenter = presenterProvider.get();
  }
}
