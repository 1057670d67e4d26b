/*
 * Dagger member injector for TransferRecordListActivity. It holds a WithdrawTransferPresenter
 * provider and assigns one presenter from it to mPresenter on each injectMembers call. recordType
 * and recordTypeId are read from extras by the activity's separate ARouter injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.WithdrawTransferPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a TransferRecordListActivity from the presenter provider.
 */
public final class TransferRecordListActivityMembersInjector implements MembersInjector<TransferRecordListActivity> {
  private final Provider<WithdrawTransferPresenter> presenterProvider;

  public TransferRecordListActivityMembersInjector(Provider<WithdrawTransferPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferRecordListActivity> create(Provider<WithdrawTransferPresenter> presenterProvider) {
    return new TransferRecordListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferRecordListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so a scoped binding hands back one shared presenter and
    // an unscoped one a new presenter each time.
    instance.mPresenter = presenterProvider.get();
  }
}
