/*
 * Dagger member injector for SelectMemberActivity. It holds a CardTypeLevelPresenter3 provider and
 * copies one presenter into mPresenter per injectMembers call. The activity's orderProvider and
 * memberInfo are set by its separate ARouter injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardTypeLevelPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectMemberActivity from the presenter provider.
 */
public final class SelectMemberActivityMembersInjector implements MembersInjector<SelectMemberActivity> {
  private final Provider<CardTypeLevelPresenter3> presenterProvider;

  public SelectMemberActivityMembersInjector(Provider<CardTypeLevelPresenter3> presenterProvider) {
    // The null check applies only with assertions enabled. Without them a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMemberActivity> create(Provider<CardTypeLevelPresenter3> presenterProvider) {
    return new SelectMemberActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMemberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
