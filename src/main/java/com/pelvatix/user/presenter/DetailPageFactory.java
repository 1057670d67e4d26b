/*
 * Returns a newly built RealNameSubmitV2Presenter from each get(), after the held MembersInjector
 * has populated its fields.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DetailPageFactory implements Factory<RealNameSubmitV2Presenter> {
    private final MembersInjector<RealNameSubmitV2Presenter> membersInjector;

    public DetailPageFactory(
            MembersInjector<RealNameSubmitV2Presenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RealNameSubmitV2Presenter get() {
        return newInstance();
    }

    public RealNameSubmitV2Presenter newInstance() {
        // The object exists before its fields are set: the no-argument constructor runs first,
        // then injection, so injected members are unset during construction.
        return MembersInjectors.injectMembers(membersInjector, new RealNameSubmitV2Presenter());
    }

    public static Factory<RealNameSubmitV2Presenter> create(
            MembersInjector<RealNameSubmitV2Presenter> membersInjector) {
        return new DetailPageFactory(membersInjector);
    }
}
