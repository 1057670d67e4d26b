/*
 * Gives a PutForwardDetailFragment a WithdrawNoticePresenter from another package; the provider
 * held since construction is asked again on every injectMembers call, and create only wraps the
 * constructor.
 */
package com.pelvatix.order.ui.fragment;

import com.kotlin.order.notice.WithdrawNoticePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a PutForwardDetailFragment from the presenter provider.
 */
public final class PutForwardDetailFragmentMembersInjector implements MembersInjector<PutForwardDetailFragment> {
  private final Provider<WithdrawNoticePresenter> presenterProvider;

  public PutForwardDetailFragmentMembersInjector(Provider<WithdrawNoticePresenter> presenterProvider) {
    // Active only with assertions enabled, so a null provider may be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PutForwardDetailFragment> create(Provider<WithdrawNoticePresenter> presenterProvider) {
    return new PutForwardDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PutForwardDetailFragment instance) {
    // Rejects null before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
