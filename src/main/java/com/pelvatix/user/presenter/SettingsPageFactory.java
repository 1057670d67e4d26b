/*
 * Returns a newly built RealNameSubmitPresenter from each get(), after the held MembersInjector
 * has populated its fields.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingsPageFactory implements Factory<RealNameSubmitPresenter> {
    private final MembersInjector<RealNameSubmitPresenter> membersInjector;

    public SettingsPageFactory(
            MembersInjector<RealNameSubmitPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RealNameSubmitPresenter get() {
        return newInstance();
    }

    public RealNameSubmitPresenter newInstance() {
        // Since the no-argument constructor runs before injection, the RealNameSubmitPresenter
        // constructor sees its injected members unset. The populated object is returned.
        return MembersInjectors.injectMembers(membersInjector, new RealNameSubmitPresenter());
    }

    public static Factory<RealNameSubmitPresenter> create(
            MembersInjector<RealNameSubmitPresenter> membersInjector) {
        return new SettingsPageFactory(membersInjector);
    }
}
