/*
 * Dagger members injector that gives a HXBFeedBackActivity a FeedbackPresenter, taken from the
 * provider it was created with whenever injectMembers runs.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.FeedbackPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a HXBFeedBackActivity from the presenter provider.
 */
public final class HXBFeedBackActivityMembersInjector implements MembersInjector<HXBFeedBackActivity> {
  /**
   * This is the injector's only state, and it is final.
   */
  private final Provider<FeedbackPresenter> presenterProvider;

  public HXBFeedBackActivityMembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HXBFeedBackActivity> create(Provider<FeedbackPresenter> presenterProvider) {
    return new HXBFeedBackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HXBFeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field assignment, so mPresenter must not be private; the activity's old
    // value, if any, is replaced.
    instance.mPresenter = presenterProvider.get();
  }
}
