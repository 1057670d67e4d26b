/*
 * Dagger members injector that sets a HXBRegisterActivity's presenter to a RegisterCodePresenter,
 * drawn from the provider passed to create or the constructor.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.RegisterCodePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBRegisterActivity from the presenter provider.
 */
public final class HXBRegisterActivityMembersInjector implements MembersInjector<HXBRegisterActivity> {
  /**
   * Final; set in the constructor and read only in injectMembers.
   */
  private final Provider<RegisterCodePresenter> presenterProvider;

  public HXBRegisterActivityMembersInjector(Provider<RegisterCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBRegisterActivity> create(Provider<RegisterCodePresenter> presenterProvider) {
    return new HXBRegisterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called once per injection; a second call on the same activity asks the provider again and
    // overwrites the field.
    instance.mPresenter = presenterProvider.get();
  }
}
