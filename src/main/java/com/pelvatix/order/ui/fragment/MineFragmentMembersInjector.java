/*
 * Injects a MineFragment with a ShopPresenter4 taken from the stored provider; create only
 * forwards to the constructor, and each injectMembers call performs one get().
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.ShopPresenter4;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MineFragment from the presenter provider.
 */
public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
  private final Provider<ShopPresenter4> presenterProvider;

  public MineFragmentMembersInjector(Provider<ShopPresenter4> presenterProvider) {
    // Skipped when assertions are disabled, leaving a null provider to fail later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<ShopPresenter4> presenterProvider) {
    return new MineFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already in the field.
    instance.mPresenter = presenterProvider.get();
  }
}
