/*
 * Dagger factory that supplies the application Context from an AppModule. Each get() call asks
 * module.provideContext() again and throws a NullPointerException when it returns null, so callers
 * never receive a null Context.
 */
package com.pelvatix.base.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final AppModule module;

  @Override
  public Context get() {
    return getContext();
  }

  public ContextProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

   public Context getContext() {  
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {  
    return new ContextProvider(module);
  }

}
