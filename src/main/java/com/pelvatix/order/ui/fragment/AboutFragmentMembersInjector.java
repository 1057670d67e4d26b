/*
 * Dagger member injector for AboutFragment. It keeps an OrderPresenter provider, and each
 * injectMembers call places one presenter from it in the fragment's mPresenter field.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.OrderPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AboutFragment from the presenter provider.
 */
public final class AboutFragmentMembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public AboutFragmentMembersInjector(Provider<OrderPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<OrderPresenter> presenterProvider) {
    return new AboutFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // The fragment is checked before get(), so a null target never causes a presenter to be
    // created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
