/*
 * Provides UpdateDeviceInfoPresenter objects: each get builds a new one with the no-argument
 * constructor, has the members injector given at construction set its fields, and returns that
 * object.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a UpdateDeviceInfoPresenter and runs its members injector over it.
 */
public final class UpdateDeviceInfoPresenterFactory implements Factory<UpdateDeviceInfoPresenter> {
  private final MembersInjector<UpdateDeviceInfoPresenter> membersInjector;

  public UpdateDeviceInfoPresenterFactory(MembersInjector<UpdateDeviceInfoPresenter> membersInjector) {
    // This null check runs only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdateDeviceInfoPresenter get() {
    // Nothing is cached, so two calls give two separately injected presenters.
    return MembersInjectors.injectMembers(membersInjector, new UpdateDeviceInfoPresenter());
  }

  public static Factory<UpdateDeviceInfoPresenter> create(MembersInjector<UpdateDeviceInfoPresenter> membersInjector) {
    return new UpdateDeviceInfoPresenterFactory(membersInjector);
  }
}
