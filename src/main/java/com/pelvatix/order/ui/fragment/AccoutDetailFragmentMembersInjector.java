/*
 * Dagger member injector for AccoutDetailFragment. It stores a TradeDetailPresenter provider given
 * to create or the constructor, and every injectMembers call writes one presenter from it into the
 * fragment's mPresenter.
 */
package com.pelvatix.order.ui.fragment;

import com.pelvatix.order.presenter.TradeDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a AccoutDetailFragment from the presenter provider.
 */
public final class AccoutDetailFragmentMembersInjector implements MembersInjector<AccoutDetailFragment> {
  private final Provider<TradeDetailPresenter> presenterProvider;

  public AccoutDetailFragmentMembersInjector(Provider<TradeDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccoutDetailFragment> create(Provider<TradeDetailPresenter> presenterProvider) {
    return new AccoutDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccoutDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling get() per injection means a second injection of the same fragment replaces
    // mPresenter with the provider's next result.
    instance.mPresenter = presenterProvider.get();
  }
}
