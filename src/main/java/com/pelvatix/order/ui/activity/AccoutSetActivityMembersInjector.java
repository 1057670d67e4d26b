/*
 * Gives an AccoutSetActivity a VersionPresenter. The constructor, or the wrapping create, keeps
 * the provider, and every injectMembers call takes one presenter from it and writes it to
 * mPresenter. A null activity throws NullPointerException before the provider is asked. The
 * provider assert applies only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.VersionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AccoutSetActivity from the presenter provider.
 */
public final class AccoutSetActivityMembersInjector implements MembersInjector<AccoutSetActivity> {
  private final Provider<VersionPresenter> presenterProvider;

  public AccoutSetActivityMembersInjector(Provider<VersionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccoutSetActivity> create(Provider<VersionPresenter> presenterProvider) {
    return new AccoutSetActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccoutSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
