/*
 * Fills the repository field of an existing UserServiceImpl with a UserRepository taken from a
 * provider. InteractorFactory constructs the service and hands it to an injector of this type.
 */
package com.pelvatix.user.interactor;

import com.pelvatix.user.data.respository.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InteractorMembersInjector implements MembersInjector<UserServiceImpl> {  

  private final Provider<UserRepository> userRepositoryProvider;

  public InteractorMembersInjector(Provider<UserRepository> userRepositoryProvider) {  
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UserServiceImpl> create(Provider<UserRepository> userRepositoryProvider) {  
      return new InteractorMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserServiceImpl interactor) {  
    // A null target is rejected with NullPointerException before the provider is consulted.
    if (interactor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection. Whether each call yields a new repository
    // depends on how that provider was bound.
    interactor.repository = userRepositoryProvider.get();
  }
}
