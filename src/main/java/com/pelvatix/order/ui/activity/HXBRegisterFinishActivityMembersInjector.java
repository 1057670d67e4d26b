/*
 * Writes one RegisterPresenter into HXBRegisterFinishActivity.mPresenter per injectMembers call.
 * The provider is fixed at construction, and create only forwards to the constructor, so both give
 * the same kind of injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.RegisterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBRegisterFinishActivity from the presenter provider.
 */
public final class HXBRegisterFinishActivityMembersInjector implements MembersInjector<HXBRegisterFinishActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public HXBRegisterFinishActivityMembersInjector(Provider<RegisterPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBRegisterFinishActivity> create(Provider<RegisterPresenter> presenterProvider) {
    return new HXBRegisterFinishActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBRegisterFinishActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
