/*
 * Creates a RealNamePresenter on each get() and fills its fields through the held MembersInjector
 * before returning it.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContactPageFactory implements Factory<RealNamePresenter> {
    private final MembersInjector<RealNamePresenter> membersInjector;

    public ContactPageFactory(
            MembersInjector<RealNamePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RealNamePresenter get() {
        return newInstance();
    }

    public RealNamePresenter newInstance() {
        // Construction happens before injection, so the RealNamePresenter constructor cannot rely
        // on injected fields. The filled instance is the one returned.
        return MembersInjectors.injectMembers(membersInjector, new RealNamePresenter());
    }

    public static Factory<RealNamePresenter> create(
            MembersInjector<RealNamePresenter> membersInjector) {
        return new ContactPageFactory(membersInjector);
    }
}
