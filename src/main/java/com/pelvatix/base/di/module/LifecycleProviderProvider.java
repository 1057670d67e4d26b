/*
 * Dagger factory that supplies the RxLifecycle LifecycleProvider held by a LifecycleModule, typed
 * with a wildcard so any event type fits. Each get() call reads module.getLifecycleProvider()
 * afresh and throws a NullPointerException when it is null.
 */
package com.pelvatix.base.di.module;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProviderProvider implements Factory<LifecycleProvider<?>> {
  private final LifecycleModule module;

  @Override
  public LifecycleProvider<?> get() {
    return getLifecycleProvider();
  }

  public LifecycleProviderProvider(LifecycleModule module) {
    assert module != null;
    this.module = module;
  }

   public LifecycleProvider<?> getLifecycleProvider() {  
    return Preconditions.checkNotNull(module.getLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<?>> create(LifecycleModule module) {  
    return new LifecycleProviderProvider(module);
  }

}
