/*
 * Hands out a fresh IdCardOcrPresenter from each get(), with its fields set by the held
 * MembersInjector before it is returned.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegisterPageFactory implements Factory<IdCardOcrPresenter> {
    private final MembersInjector<IdCardOcrPresenter> membersInjector;

    public RegisterPageFactory(
            MembersInjector<IdCardOcrPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public IdCardOcrPresenter get() {
        return newInstance();
    }

    public IdCardOcrPresenter newInstance() {
        // Construction precedes injection, so injected fields are still unset while the
        // IdCardOcrPresenter constructor runs. The filled instance is what comes back.
        return MembersInjectors.injectMembers(membersInjector, new IdCardOcrPresenter());
    }

    public static Factory<IdCardOcrPresenter> create(
            MembersInjector<IdCardOcrPresenter> membersInjector) {
        return new RegisterPageFactory(membersInjector);
    }
}
