/*
 * Builds a fresh AreaPresenter2 on every get() and passes it through the held MembersInjector
 * before handing it back.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedbackPageFactory implements Factory<AreaPresenter2> {
    private final MembersInjector<AreaPresenter2> membersInjector;

    public FeedbackPageFactory(MembersInjector<AreaPresenter2> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AreaPresenter2 get() {
        return newInstance();
    }

    public AreaPresenter2 newInstance() {
        // Injection follows construction, so fields injected by the MembersInjector are not yet
        // set while the AreaPresenter2 constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new AreaPresenter2());
    }

    public static Factory<AreaPresenter2> create(
            MembersInjector<AreaPresenter2> membersInjector) {
        return new FeedbackPageFactory(membersInjector);
    }
}
