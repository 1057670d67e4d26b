/*
 * Dagger members injector for HXBRebindPhoneActivity. It stores a RebindPresenter provider, and
 * injectMembers, after refusing a null activity, sets the activity's presenter field to what the
 * provider returns.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.RebindPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBRebindPhoneActivity from the presenter provider.
 */
public final class HXBRebindPhoneActivityMembersInjector implements MembersInjector<HXBRebindPhoneActivity> {
  private final Provider<RebindPresenter> presenterProvider;

  public HXBRebindPhoneActivityMembersInjector(Provider<RebindPresenter> presenterProvider) {
    // Java's assert runs only with assertions enabled, so this check may not happen at all.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBRebindPhoneActivity> create(Provider<RebindPresenter> presenterProvider) {
    return new HXBRebindPhoneActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBRebindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
