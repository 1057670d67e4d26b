/*
 * Builds a screen component whose two outputs come from different places. getContext forwards
 * every call to the application component, and getLifecycleProvider comes from the LifecycleModule
 * through its provider. The Builder collects the activity module, the lifecycle module and the
 * application component. build refuses to finish until all three are set, and then initialize
 * wires the providers once.
 */
package com.pelvatix.base.di.component;

import android.content.Context;

import com.pelvatix.base.di.module.ActivityModule;
import com.pelvatix.base.di.module.LifecycleModule;
import com.pelvatix.base.di.module.LifecycleProviderProvider;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Screen component: the application context comes from the app component, the lifecycle from the
 * screen's LifecycleModule.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * This provider holds no value itself: each get asks the application component again.
   */
  private Provider<Context> getContextProvider;

  private Provider<LifecycleProvider<?>> lifecycleProviderProvider;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    this.getContextProvider = new Provider<Context>() {
      @Override
      public Context get() {
        // A null context from the application component fails here with this message, instead of
        // reaching the screen.
        return Preconditions.checkNotNull(appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Unlike the application context, this provider is not wrapped in DoubleCheck here.
    this.lifecycleProviderProvider = LifecycleProviderProvider.create(builder.lifecycleModule);
  }

  @Override
  public Context getContext() {
    return getContextProvider.get();
  }

  @Override
  public LifecycleProvider<?> getLifecycleProvider() {
    return lifecycleProviderProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LifecycleModule lifecycleModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Each missing part throws an IllegalStateException that names its class, checked in this
      // order.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (lifecycleModule == null) {
        throw new IllegalStateException(LifecycleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The setters reject null at once, so build only ever meets unset fields, never fields set
      // to null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleModule(LifecycleModule lifecycleModule) {
      this.lifecycleModule = Preconditions.checkNotNull(lifecycleModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
