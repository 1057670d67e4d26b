/*
 * Populates three fields of an already constructed RealNamePresenter: its lifecycle provider, its
 * Android Context and its UserService. Each value is pulled from its own Provider at injection
 * time, not when this injector is built. Nothing here creates the presenter; callers must pass in
 * an instance whose fields should be overwritten.
 */
package com.pelvatix.user.presenter;

import android.content.Context;

import com.pelvatix.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RealNameVerifyStatusViewModelMembersInjector implements MembersInjector<RealNamePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> context;
  /**
   * Supplies the value written to the presenter's userService field.
   */
  private final Provider<UserService> userManager;

  public RealNameVerifyStatusViewModelMembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<UserService> userManager) {  
    // These checks run only when Java assertions are enabled; the constructor does no other
    // validation.
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert context != null;
    this.context = context;
    assert userManager != null;
    this.userManager = userManager;
  }

  public static MembersInjector<RealNamePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> context, Provider<UserService> userManager) {  
      return new RealNameVerifyStatusViewModelMembersInjector(lifecycleProvider, context, userManager);
  }

  @Override
  public void injectMembers(RealNamePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets one get call per injection, in the order the fields are declared, so a
    // second injection overwrites all three with fresh provider results.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = context.get();
    instance.userService = userManager.get();
  }
}
