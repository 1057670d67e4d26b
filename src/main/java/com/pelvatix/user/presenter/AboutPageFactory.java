/*
 * Hands out a new IdCardPresenter on every get(), with its fields filled by the injected
 * MembersInjector before it is returned.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AboutPageFactory implements Factory<IdCardPresenter> {
    private final MembersInjector<IdCardPresenter> membersInjector;

    public AboutPageFactory(MembersInjector<IdCardPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public IdCardPresenter get() {
        return newInstance();
    }

    public IdCardPresenter newInstance() {
        // The no-argument constructor runs before injection, so the presenter's injected fields
        // are still unset inside its own constructor. The same instance is returned after filling.
        return MembersInjectors.injectMembers(membersInjector, new IdCardPresenter());
    }

    public static Factory<IdCardPresenter> create(
            MembersInjector<IdCardPresenter> membersInjector) {
        return new AboutPageFactory(membersInjector);
    }
}
