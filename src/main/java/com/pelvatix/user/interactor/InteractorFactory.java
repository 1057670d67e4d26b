/*
 * Builds UserServiceImpl instances on demand. get delegates to provideUserInteractor, which
 * constructs a fresh service with its no-argument constructor and passes it to the stored members
 * injector, so the fields are filled before the service is returned.
 */
package com.pelvatix.user.interactor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InteractorFactory implements Factory<UserServiceImpl> {
  private final MembersInjector<UserServiceImpl> interactorProvider;

  public InteractorFactory(MembersInjector<UserServiceImpl> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserServiceImpl get() {  
    return provideUserInteractor();
  }

  public static Factory<UserServiceImpl> create(MembersInjector<UserServiceImpl> interactorProvider) {  
    return new InteractorFactory(interactorProvider);
  }

  /**
   * Creates a new service and injects its members.
   */
  public UserServiceImpl provideUserInteractor() {  
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object, so callers never get a service whose injected fields are still unset.
    return MembersInjectors.injectMembers(interactorProvider, new UserServiceImpl());
  }
}
