/*
 * Produces a new StoreInfoPresenter for each get() call and runs the held MembersInjector on it
 * before returning it.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartPageFactory implements Factory<StoreInfoPresenter> {
    private final MembersInjector<StoreInfoPresenter> membersInjector;

    public CartPageFactory(
            MembersInjector<StoreInfoPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public StoreInfoPresenter get() {
        return newInstance();
    }

    public StoreInfoPresenter newInstance() {
        // The presenter is constructed first and its fields are assigned afterwards, so nothing
        // injected is visible inside the StoreInfoPresenter constructor.
        return MembersInjectors.injectMembers(membersInjector, new StoreInfoPresenter());
    }

    public static Factory<StoreInfoPresenter> create(
            MembersInjector<StoreInfoPresenter> membersInjector) {
        return new CartPageFactory(membersInjector);
    }
}
