/*
 * Dagger member injection for AreaManagerListActivity: one GroupAreaPresenter provider is kept for
 * the injector's lifetime and queried whenever injectMembers fills the activity's presenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.GroupAreaPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AreaManagerListActivity from the presenter provider.
 */
public final class AreaManagerListActivityMembersInjector implements MembersInjector<AreaManagerListActivity> {
  private final Provider<GroupAreaPresenter> presenterProvider;

  public AreaManagerListActivityMembersInjector(Provider<GroupAreaPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AreaManagerListActivity> create(Provider<GroupAreaPresenter> presenterProvider) {
    return new AreaManagerListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AreaManagerListActivity instance) {
    // A null activity ends the call with a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Repeated injection asks the provider again and replaces mPresenter.
    instance.mPresenter = presenterProvider.get();
  }
}
