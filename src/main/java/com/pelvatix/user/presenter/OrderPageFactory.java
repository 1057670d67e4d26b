/*
 * Returns a newly constructed AreaPresenter from every get(), after the held MembersInjector has
 * filled its fields.
 */
package com.pelvatix.user.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderPageFactory implements Factory<AreaPresenter> {
    private final MembersInjector<AreaPresenter> membersInjector;

    public OrderPageFactory(MembersInjector<AreaPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AreaPresenter get() {
        return newInstance();
    }

    public AreaPresenter newInstance() {
        // Injection happens only after construction, so the AreaPresenter constructor sees its
        // injected members unset.
        return MembersInjectors.injectMembers(membersInjector, new AreaPresenter());
    }

    public static Factory<AreaPresenter> create(
            MembersInjector<AreaPresenter> membersInjector) {
        return new OrderPageFactory(membersInjector);
    }
}
