/*
 * Holds a FoodRemarkPresenter2 provider and, for each HXBTasteManagerListActivity passed to
 * injectMembers, assigns it a presenter from that provider; create is a static shortcut for the
 * constructor.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodRemarkPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBTasteManagerListActivity from the presenter provider.
 */
public final class HXBTasteManagerListActivityMembersInjector implements MembersInjector<HXBTasteManagerListActivity> {
  private final Provider<FoodRemarkPresenter2> presenterProvider;

  public HXBTasteManagerListActivityMembersInjector(Provider<FoodRemarkPresenter2> presenterProvider) {
    // Enforced only with assertions enabled; without them a null provider is kept until get()
    // throws on injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBTasteManagerListActivity> create(Provider<FoodRemarkPresenter2> presenterProvider) {
    return new HXBTasteManagerListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBTasteManagerListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
