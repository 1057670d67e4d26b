/*
 * Dagger member injection for AddSideGroupActivity, storing a FoodTagPresenter provider and
 * handing each injected activity the presenter it returns.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FoodTagPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddSideGroupActivity from the presenter provider.
 */
public final class AddSideGroupActivityMembersInjector implements MembersInjector<AddSideGroupActivity> {
  private final Provider<FoodTagPresenter> presenterProvider;

  public AddSideGroupActivityMembersInjector(Provider<FoodTagPresenter> presenterProvider) {
    // Only enforced when Java assertions are on; otherwise null is accepted here and surfaces as a
    // NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddSideGroupActivity> create(Provider<FoodTagPresenter> presenterProvider) {
    return new AddSideGroupActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddSideGroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Read once per injectMembers call; a second injection overwrites the field.
    instance.mPresenter = presenterProvider.get();
  }
}
