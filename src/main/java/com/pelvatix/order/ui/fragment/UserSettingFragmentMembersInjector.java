/*
 * Puts a SettleInfoPresenter into a UserSettingFragment: create returns an injector around the
 * provider, and each injectMembers call does one get() and one field write.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.SettleInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a UserSettingFragment from the presenter provider.
 */
public final class UserSettingFragmentMembersInjector implements MembersInjector<UserSettingFragment> {
  private final Provider<SettleInfoPresenter> presenterProvider;

  public UserSettingFragmentMembersInjector(Provider<SettleInfoPresenter> presenterProvider) {
    // Only checked with assertions enabled, so a null provider may reach injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserSettingFragment> create(Provider<SettleInfoPresenter> presenterProvider) {
    return new UserSettingFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter the fragment already holds.
    instance.mPresenter = presenterProvider.get();
  }
}
