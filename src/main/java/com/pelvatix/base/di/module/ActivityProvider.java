/*
 * Dagger factory that supplies the Activity held by an ActivityModule. Each get() call goes
 * through getActivity(), which returns module.getActivity() and throws a NullPointerException with
 * the given message when that value is null.
 */
package com.pelvatix.base.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
  private final ActivityModule module;

  @Override
  public Activity get() {
    return getActivity();
  }

  public ActivityProvider(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

   public Activity getActivity() {  
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityProvider(module);
  }

}
