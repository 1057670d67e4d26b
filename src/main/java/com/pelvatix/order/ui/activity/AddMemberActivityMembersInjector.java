/*
 * Dagger member injection for AddMemberActivity: create wraps a CardPresenter provider in this
 * injector, which supplies the activity's presenter whenever injectMembers is called.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CardPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddMemberActivity from the presenter provider.
 */
public final class AddMemberActivityMembersInjector implements MembersInjector<AddMemberActivity> {
  private final Provider<CardPresenter> presenterProvider;

  public AddMemberActivityMembersInjector(Provider<CardPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMemberActivity> create(Provider<CardPresenter> presenterProvider) {
    return new AddMemberActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMemberActivity instance) {
    // Null targets stop here with a NullPointerException; nothing is read from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible to this package.
    instance.mPresenter = presenterProvider.get();
  }
}
