/*
 * Provides ShopSubjectPresenter objects: get constructs a new one with the no-argument constructor
 * and passes it to the members injector given at construction before handing it back.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a ShopSubjectPresenter and runs its members injector over it.
 */
public final class ShopSubjectPresenterFactory implements Factory<ShopSubjectPresenter> {
  private final MembersInjector<ShopSubjectPresenter> membersInjector;

  public ShopSubjectPresenterFactory(MembersInjector<ShopSubjectPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShopSubjectPresenter get() {
    // The object returned is the one just built, with its injectable fields now set; nothing is
    // kept for the next call.
    return MembersInjectors.injectMembers(membersInjector, new ShopSubjectPresenter());
  }

  /**
   * Same as the constructor, offered as a static method.
   */
  public static Factory<ShopSubjectPresenter> create(MembersInjector<ShopSubjectPresenter> membersInjector) {
    return new ShopSubjectPresenterFactory(membersInjector);
  }
}
