/*
 * Dagger member injector for SendMailActivity. It keeps a QrCodeUploadPresenter provider from
 * create or the constructor, and each injectMembers call assigns a presenter from it to
 * mPresenter.
 */
package com.pelvatix.order.ui.activity;

import com.pelvatix.order.presenter.QrCodeUploadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets mPresenter on a SendMailActivity from the presenter provider.
 */
public final class SendMailActivityMembersInjector implements MembersInjector<SendMailActivity> {
  private final Provider<QrCodeUploadPresenter> presenterProvider;

  public SendMailActivityMembersInjector(Provider<QrCodeUploadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendMailActivity> create(Provider<QrCodeUploadPresenter> presenterProvider) {
    return new SendMailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendMailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection rather than once at construction, so the provider's scope
    // decides how many presenter instances exist.
    instance.mPresenter = presenterProvider.get();
  }
}
