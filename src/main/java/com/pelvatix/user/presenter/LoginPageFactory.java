/*
 * Produces a new LicenseOcrPresenter per get() and fills its fields through the held
 * MembersInjector before returning it.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPageFactory implements Factory<LicenseOcrPresenter> {
    private final MembersInjector<LicenseOcrPresenter> membersInjector;

    public LoginPageFactory(
            MembersInjector<LicenseOcrPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public LicenseOcrPresenter get() {
        return newInstance();
    }

    public LicenseOcrPresenter newInstance() {
        // The LicenseOcrPresenter is built by its no-argument constructor first, then injected.
        // Its constructor therefore cannot read lifecycleProvider, context or userService.
        return MembersInjectors.injectMembers(membersInjector, new LicenseOcrPresenter());
    }

    public static Factory<LicenseOcrPresenter> create(
            MembersInjector<LicenseOcrPresenter> membersInjector) {
        return new LoginPageFactory(membersInjector);
    }
}
