/*
 * Dagger member injector for TableCodeActivity. It wraps a ShopDetailPresenter2 provider given to
 * create or the constructor, and injectMembers copies one presenter from it into mPresenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopDetailPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TableCodeActivity from the presenter provider.
 */
public final class TableCodeActivityMembersInjector implements MembersInjector<TableCodeActivity> {
  private final Provider<ShopDetailPresenter2> presenterProvider;

  public TableCodeActivityMembersInjector(Provider<ShopDetailPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TableCodeActivity> create(Provider<ShopDetailPresenter2> presenterProvider) {
    return new TableCodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TableCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per call, so injecting the activity again replaces the presenter with whatever the
    // provider returns next.
    instance.mPresenter = presenterProvider.get();
  }
}
