/*
 * Dagger member injector for ShopInfoActivity. It holds a ShopQueryPresenter provider and, on each
 * injectMembers call, places one presenter from it in the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopQueryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ShopInfoActivity from the presenter provider.
 */
public final class ShopInfoActivityMembersInjector implements MembersInjector<ShopInfoActivity> {
  private final Provider<ShopQueryPresenter> presenterProvider;

  public ShopInfoActivityMembersInjector(Provider<ShopQueryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopInfoActivity> create(Provider<ShopQueryPresenter> presenterProvider) {
    return new ShopInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopInfoActivity instance) {
    // The target is checked first, so a null activity fails before any presenter is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
