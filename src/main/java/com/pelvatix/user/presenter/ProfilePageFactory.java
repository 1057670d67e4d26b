/*
 * Creates an AccountInfoPresenter on each get() and populates its fields with the held
 * MembersInjector before returning that same instance.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfilePageFactory implements Factory<AccountInfoPresenter> {
    private final MembersInjector<AccountInfoPresenter> membersInjector;

    public ProfilePageFactory(
            MembersInjector<AccountInfoPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AccountInfoPresenter get() {
        return newInstance();
    }

    public AccountInfoPresenter newInstance() {
        // Because the no-argument constructor runs first, fields filled by injection are not
        // available inside the AccountInfoPresenter constructor.
        return MembersInjectors.injectMembers(membersInjector, new AccountInfoPresenter());
    }

    public static Factory<AccountInfoPresenter> create(
            MembersInjector<AccountInfoPresenter> membersInjector) {
        return new ProfilePageFactory(membersInjector);
    }
}
