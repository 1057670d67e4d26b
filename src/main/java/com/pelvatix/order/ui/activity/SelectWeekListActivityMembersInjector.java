/*
 * Dagger member injector for SelectWeekListActivity. Its OrderBasePresenter provider is fixed at
 * construction, and injectMembers fills the activity's mPresenter from it, with weekInfo left to
 * the ARouter injector.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.OrderBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectWeekListActivity from the presenter provider.
 */
public final class SelectWeekListActivityMembersInjector implements MembersInjector<SelectWeekListActivity> {
  private final Provider<OrderBasePresenter> presenterProvider;

  public SelectWeekListActivityMembersInjector(Provider<OrderBasePresenter> presenterProvider) {
    // Only enforced when assertions are on. A null provider otherwise passes here and fails at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectWeekListActivity> create(Provider<OrderBasePresenter> presenterProvider) {
    return new SelectWeekListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectWeekListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
