/*
 * Sets a PutForwardFragment's presenter to a WithdrawPresenter: the injector holds one provider
 * from create and calls get() on it once per injectMembers.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.WithdrawPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PutForwardFragment from the presenter provider.
 */
public final class PutForwardFragmentMembersInjector implements MembersInjector<PutForwardFragment> {
  private final Provider<WithdrawPresenter> presenterProvider;

  public PutForwardFragmentMembersInjector(Provider<WithdrawPresenter> presenterProvider) {
    // Java asserts do nothing unless enabled; a null provider then fails in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PutForwardFragment> create(Provider<WithdrawPresenter> presenterProvider) {
    return new PutForwardFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PutForwardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injection of the same fragment replaces the presenter.
    instance.mPresenter = presenterProvider.get();
  }
}
