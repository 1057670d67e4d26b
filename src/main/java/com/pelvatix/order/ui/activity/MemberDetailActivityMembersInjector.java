/*
 * Sets a CardInfoPresenter on MemberDetailActivity for each injectMembers call, taking it from a
 * provider fixed when the injector is built through create or the constructor.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberDetailActivity from the presenter provider.
 */
public final class MemberDetailActivityMembersInjector implements MembersInjector<MemberDetailActivity> {
  private final Provider<CardInfoPresenter> presenterProvider;

  public MemberDetailActivityMembersInjector(Provider<CardInfoPresenter> presenterProvider) {
    // This guard runs only with assertions on; otherwise a null provider is accepted and the
    // NullPointerException comes at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberDetailActivity> create(Provider<CardInfoPresenter> presenterProvider) {
    return new MemberDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
