/*
 * Gives out a new ReportPresenter from each get() call, with its fields populated by the held
 * MembersInjector.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePageFactory implements Factory<ReportPresenter> {
    private final MembersInjector<ReportPresenter> membersInjector;

    public HomePageFactory(MembersInjector<ReportPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ReportPresenter get() {
        return newInstance();
    }

    public ReportPresenter newInstance() {
        // The constructor runs before any field is injected, so code inside the ReportPresenter
        // constructor sees unset injected members.
        return MembersInjectors.injectMembers(membersInjector, new ReportPresenter());
    }

    public static Factory<ReportPresenter> create(
            MembersInjector<ReportPresenter> membersInjector) {
        return new HomePageFactory(membersInjector);
    }
}
