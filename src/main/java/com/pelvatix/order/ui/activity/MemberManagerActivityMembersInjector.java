/*
 * Provides MemberManagerActivity's mPresenter from a CustomerInfosPresenter provider held for the
 * injector's lifetime; injectMembers rejects null, then assigns the provider's result to the
 * field.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.CustomerInfosPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a MemberManagerActivity from the presenter provider.
 */
public final class MemberManagerActivityMembersInjector implements MembersInjector<MemberManagerActivity> {
  private final Provider<CustomerInfosPresenter> presenterProvider;

  public MemberManagerActivityMembersInjector(Provider<CustomerInfosPresenter> presenterProvider) {
    assert presenterProvider != null;
    // The final field ties this injector to one provider; a new injector from create is needed to
    // use another.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberManagerActivity> create(Provider<CustomerInfosPresenter> presenterProvider) {
    return new MemberManagerActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
