/*
 * Dagger members injector giving a HXBAddTasteActivity a FoodRemarkPresenter. The provider comes
 * in through create or the constructor, and injectMembers assigns what it returns to the activity.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodRemarkPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBAddTasteActivity from the presenter provider.
 */
public final class HXBAddTasteActivityMembersInjector implements MembersInjector<HXBAddTasteActivity> {
  private final Provider<FoodRemarkPresenter> presenterProvider;

  public HXBAddTasteActivityMembersInjector(Provider<FoodRemarkPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBAddTasteActivity> create(Provider<FoodRemarkPresenter> presenterProvider) {
    return new HXBAddTasteActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBAddTasteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
