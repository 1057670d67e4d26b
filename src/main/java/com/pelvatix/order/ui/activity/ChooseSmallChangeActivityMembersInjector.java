/*
 * Dagger member injection for ChooseSmallChangeActivity: one ShopDetailPresenter provider is kept
 * and read whenever injectMembers receives an activity, to fill its presenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.ShopDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a ChooseSmallChangeActivity from the presenter provider.
 */
public final class ChooseSmallChangeActivityMembersInjector implements MembersInjector<ChooseSmallChangeActivity> {
  private final Provider<ShopDetailPresenter> presenterProvider;

  public ChooseSmallChangeActivityMembersInjector(Provider<ShopDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseSmallChangeActivity> create(Provider<ShopDetailPresenter> presenterProvider) {
    return new ChooseSmallChangeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseSmallChangeActivity instance) {
    // A null activity fails fast with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling again re-reads the provider and overwrites the previous presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
