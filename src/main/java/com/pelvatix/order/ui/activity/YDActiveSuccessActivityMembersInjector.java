/*
 * Dagger member injector for YDActiveSuccessActivity. It keeps a single OrderStatusPresenter2
 * provider from construction, and each injectMembers call takes a presenter from it and stores it
 * in the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderStatusPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a YDActiveSuccessActivity from the presenter provider.
 */
public final class YDActiveSuccessActivityMembersInjector implements MembersInjector<YDActiveSuccessActivity> {
  private final Provider<OrderStatusPresenter2> presenterProvider;

  public YDActiveSuccessActivityMembersInjector(Provider<OrderStatusPresenter2> presenterProvider) {
    // Checked only with Java assertions enabled. A null provider otherwise survives construction
    // and throws NullPointerException on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YDActiveSuccessActivity> create(Provider<OrderStatusPresenter2> presenterProvider) {
    return new YDActiveSuccessActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YDActiveSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
