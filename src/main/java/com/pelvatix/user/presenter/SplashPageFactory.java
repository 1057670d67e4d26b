/*
 * Produces a fresh RealNameDocumentPresenter on each get() and fills its fields through the held
 * MembersInjector before handing it back.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPageFactory implements Factory<RealNameDocumentPresenter> {
    private final MembersInjector<RealNameDocumentPresenter> membersInjector;

    public SplashPageFactory(
            MembersInjector<RealNameDocumentPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RealNameDocumentPresenter get() {
        return newInstance();
    }

    public RealNameDocumentPresenter newInstance() {
        // Injection runs only after the no-argument constructor, so fields set by the
        // MembersInjector are unavailable inside the RealNameDocumentPresenter constructor.
        return MembersInjectors.injectMembers(membersInjector, new RealNameDocumentPresenter());
    }

    public static Factory<RealNameDocumentPresenter> create(
            MembersInjector<RealNameDocumentPresenter> membersInjector) {
        return new SplashPageFactory(membersInjector);
    }
}
