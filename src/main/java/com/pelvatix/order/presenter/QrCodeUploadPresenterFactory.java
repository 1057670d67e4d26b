/*
 * Produces QrCodeUploadPresenter objects: each get constructs one through the no-argument
 * constructor and passes it through the stored members injector.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a QrCodeUploadPresenter and runs its members injector over it.
 */
public final class QrCodeUploadPresenterFactory implements Factory<QrCodeUploadPresenter> {
  private final MembersInjector<QrCodeUploadPresenter> membersInjector;

  public QrCodeUploadPresenterFactory(MembersInjector<QrCodeUploadPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QrCodeUploadPresenter get() {
    // There is no caching here; two get calls return two distinct presenters, each injected with
    // whatever the providers give at that moment.
    return MembersInjectors.injectMembers(membersInjector, new QrCodeUploadPresenter());
  }

  public static Factory<QrCodeUploadPresenter> create(MembersInjector<QrCodeUploadPresenter> membersInjector) {
    return new QrCodeUploadPresenterFactory(membersInjector);
  }
}
