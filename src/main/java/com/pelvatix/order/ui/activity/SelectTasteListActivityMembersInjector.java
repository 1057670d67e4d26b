/*
 * Dagger member injector for SelectTasteListActivity. It stores a FoodRemarkQueryPresenter
 * provider and, per injectMembers call, copies one presenter into mPresenter. The tasteInfo extra
 * is filled by the activity's ARouter injector instead.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodRemarkQueryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectTasteListActivity from the presenter provider.
 */
public final class SelectTasteListActivityMembersInjector implements MembersInjector<SelectTasteListActivity> {
  private final Provider<FoodRemarkQueryPresenter> presenterProvider;

  public SelectTasteListActivityMembersInjector(Provider<FoodRemarkQueryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTasteListActivity> create(Provider<FoodRemarkQueryPresenter> presenterProvider) {
    return new SelectTasteListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTasteListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the activity gets a fresh presenter or a shared one depends on how the provider is
    // bound. This line just calls get() once.
    instance.mPresenter = presenterProvider.get();
  }
}
