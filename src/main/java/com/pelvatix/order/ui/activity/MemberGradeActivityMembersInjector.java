/*
 * Supplies the CardTypeLevelPresenter2 that MemberGradeActivity uses to load its levels: one
 * provider per injector, asked again on every injectMembers call, with the result written into
 * mPresenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardTypeLevelPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberGradeActivity from the presenter provider.
 */
public final class MemberGradeActivityMembersInjector implements MembersInjector<MemberGradeActivity> {
  private final Provider<CardTypeLevelPresenter2> presenterProvider;

  public MemberGradeActivityMembersInjector(Provider<CardTypeLevelPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberGradeActivity> create(Provider<CardTypeLevelPresenter2> presenterProvider) {
    return new MemberGradeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberGradeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already on the activity, so injecting twice replaces the first one.
    instance.mPresenter = presenterProvider.get();
  }
}
