/*
 * Gives an AddDeskActivity its TablePresenter. The constructor or the wrapping create stores the
 * provider, and each injectMembers call takes one presenter from it and assigns it to mPresenter.
 * A null activity throws NullPointerException before the provider is asked. The provider assert
 * takes effect only with assertions enabled.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.TablePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AddDeskActivity from the presenter provider.
 */
public final class AddDeskActivityMembersInjector implements MembersInjector<AddDeskActivity> {
  private final Provider<TablePresenter> presenterProvider;

  public AddDeskActivityMembersInjector(Provider<TablePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDeskActivity> create(Provider<TablePresenter> presenterProvider) {
    return new AddDeskActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddDeskActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
