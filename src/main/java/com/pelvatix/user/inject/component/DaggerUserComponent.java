package com.pelvatix.user.inject.component;

import com.pelvatix.user.inject.UserComponent;

/**
 * The entry some user screens build their injector from; the graph is UserComponent, whose
 * builder takes the base component and the service module under the names the screens call.
 */
public final class DaggerUserComponent {
  /**
   * Never instantiated; the class only hands out builders.
   */
  private DaggerUserComponent() {
  }

  /**
   * Delegates to UserComponent.builder(), so the builder's setters are UserComponent's.
   */
  public static UserComponent.UserComponentBuilder builder() {
    return UserComponent.builder();
  }
}
