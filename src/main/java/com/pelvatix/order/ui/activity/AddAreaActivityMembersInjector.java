/*
 * Gives an AddAreaActivity its TableAreaPresenter. The provider is kept by the constructor or the
 * wrapping create, and each injectMembers call takes one presenter from it and assigns it to
 * mPresenter. A null activity throws before the provider is asked. The provider is checked only by
 * an assert, which needs assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.TableAreaPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddAreaActivity from the presenter provider.
 */
public final class AddAreaActivityMembersInjector implements MembersInjector<AddAreaActivity> {
  private final Provider<TableAreaPresenter> presenterProvider;

  public AddAreaActivityMembersInjector(Provider<TableAreaPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAreaActivity> create(Provider<TableAreaPresenter> presenterProvider) {
    return new AddAreaActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAreaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
