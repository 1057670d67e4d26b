/*
 * Dagger members injector that gives an EditShopInfoActivity its ShopPresenter3, keeping the
 * provider from construction and assigning its result in injectMembers.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopPresenter3;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a EditShopInfoActivity from the presenter provider.
 */
public final class EditShopInfoActivityMembersInjector implements MembersInjector<EditShopInfoActivity> {
  private final Provider<ShopPresenter3> presenterProvider;

  public EditShopInfoActivityMembersInjector(Provider<ShopPresenter3> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditShopInfoActivity> create(Provider<ShopPresenter3> presenterProvider) {
    return new EditShopInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditShopInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns is stored as is; EditShopInfoActivity calls setView on this
    // field right after its component's inject runs.
    instance.mPresenter = presenterProvider.get();
  }
}
