/*
 * Dagger member injector for MyOrderActivity: the provider given to create or the constructor is
 * kept, and each injectMembers call assigns one OrderListPresenter from it.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MyOrderActivity from the presenter provider.
 */
public final class MyOrderActivityMembersInjector implements MembersInjector<MyOrderActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public MyOrderActivityMembersInjector(Provider<OrderListPresenter> presenterProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider first fails at get
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyOrderActivity> create(Provider<OrderListPresenter> presenterProvider) {
    return new MyOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
