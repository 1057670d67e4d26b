/*
 * Gives out a new BankParamPresenter from every get() call, with its fields filled by the held
 * MembersInjector.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebPageFactory implements Factory<BankParamPresenter> {
    private final MembersInjector<BankParamPresenter> membersInjector;

    public WebPageFactory(
            MembersInjector<BankParamPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BankParamPresenter get() {
        return newInstance();
    }

    public BankParamPresenter newInstance() {
        // The constructor runs first and injection second, so the BankParamPresenter constructor
        // cannot read its injected members.
        return MembersInjectors.injectMembers(membersInjector, new BankParamPresenter());
    }

    public static Factory<BankParamPresenter> create(
            MembersInjector<BankParamPresenter> membersInjector) {
        return new WebPageFactory(membersInjector);
    }
}
