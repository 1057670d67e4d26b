/*
 * Dagger member injector for TransferRecordDetaiActivity. It stores an OrderDetailPresenter2
 * provider from create or the constructor, and every injectMembers call writes one presenter from
 * that provider into the activity's mPresenter field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderDetailPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TransferRecordDetaiActivity from the presenter provider.
 */
public final class TransferRecordDetaiActivityMembersInjector implements MembersInjector<TransferRecordDetaiActivity> {
  private final Provider<OrderDetailPresenter2> presenterProvider;

  public TransferRecordDetaiActivityMembersInjector(Provider<OrderDetailPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferRecordDetaiActivity> create(Provider<OrderDetailPresenter2> presenterProvider) {
    return new TransferRecordDetaiActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferRecordDetaiActivity instance) {
    // A null target is refused with NullPointerException before get() runs, so a failed injection
    // has no side effect on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
