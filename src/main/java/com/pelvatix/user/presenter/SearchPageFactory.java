/*
 * Builds a new BankInfoPresenter for every get() call and runs the held MembersInjector on it
 * before returning it.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchPageFactory implements Factory<BankInfoPresenter> {
    private final MembersInjector<BankInfoPresenter> membersInjector;

    public SearchPageFactory(
            MembersInjector<BankInfoPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BankInfoPresenter get() {
        return newInstance();
    }

    public BankInfoPresenter newInstance() {
        // The BankInfoPresenter is constructed before its fields are injected, so its constructor
        // cannot use lifecycleProvider, context or userService.
        return MembersInjectors.injectMembers(membersInjector, new BankInfoPresenter());
    }

    public static Factory<BankInfoPresenter> create(
            MembersInjector<BankInfoPresenter> membersInjector) {
        return new SearchPageFactory(membersInjector);
    }
}
