/*
 * Dagger member injection for AddGradeActivity: a CardTypeLevelPresenter provider is stored once,
 * then read whenever injectMembers receives an activity, to fill its presenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardTypeLevelPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddGradeActivity from the presenter provider.
 */
public final class AddGradeActivityMembersInjector implements MembersInjector<AddGradeActivity> {
  private final Provider<CardTypeLevelPresenter> presenterProvider;

  public AddGradeActivityMembersInjector(Provider<CardTypeLevelPresenter> presenterProvider) {
    // This guard only fires with Java assertions enabled, so a null provider can otherwise reach
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddGradeActivity> create(Provider<CardTypeLevelPresenter> presenterProvider) {
    return new AddGradeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddGradeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers again asks the provider again and replaces the earlier value.
    instance.mPresenter = presenterProvider.get();
  }
}
