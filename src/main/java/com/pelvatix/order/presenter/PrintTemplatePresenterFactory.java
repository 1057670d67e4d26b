/*
 * Dagger Factory for PrintTemplatePresenter. It constructs the instance and then injects it
 * through the MembersInjector it holds.
 */
package com.pelvatix.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a PrintTemplatePresenter and runs its members injector over it.
 */
public final class PrintTemplatePresenterFactory implements Factory<PrintTemplatePresenter> {
  private final MembersInjector<PrintTemplatePresenter> membersInjector;

  public PrintTemplatePresenterFactory(MembersInjector<PrintTemplatePresenter> membersInjector) {
    // This is checked only with assertions enabled. Otherwise a null injector is stored and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call yields a distinct, freshly injected instance, and no instance is cached.
   */
  @Override
  public PrintTemplatePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PrintTemplatePresenter());
  }

  public static Factory<PrintTemplatePresenter> create(MembersInjector<PrintTemplatePresenter> membersInjector) {
    return new PrintTemplatePresenterFactory(membersInjector);
  }
}
