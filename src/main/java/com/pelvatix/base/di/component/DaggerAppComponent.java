/*
 * Holds the context of the application component. The AppModule's context provider is wrapped in
 * DoubleCheck, so the first getContext call creates the value and every later call returns that
 * same instance. build fails unless the AppModule was set first.
 */
package com.pelvatix.base.di.component;

import android.content.Context;

import com.pelvatix.base.di.module.AppModule;
import com.pelvatix.base.di.module.ContextProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Application component: the one application context, built once (the module's provider is a
 * singleton).
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result under a lock, so the module's provider runs at most once
    // per component.
    this.provideContextProvider = DoubleCheck.provider(ContextProvider.create(builder.appModule));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
