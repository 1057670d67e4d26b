/*
 * Sets a WXMerchantsDialogActivity's mPresenter from a ViewModel provider. The component supplies
 * ProviderFactory2, so each call gives the activity a new ViewModel with lifecycle, context and
 * ServiceClient already set.
 */
package com.pelvatix.huaxiaobao.ui.activity;

import com.pelvatix.huaxiaobao.presenter.ViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WXMerchantsDialogActivityMembersInjector implements MembersInjector<WXMerchantsDialogActivity> {

    private final Provider<ViewModel> viewModelProvider;

    public WXMerchantsDialogActivityMembersInjector(Provider<ViewModel> viewModelProvider) {
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<WXMerchantsDialogActivity> create(Provider<ViewModel> viewModelProvider) {
        return new WXMerchantsDialogActivityMembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(WXMerchantsDialogActivity instance) {
        // Rejects a null activity with NullPointerException before asking the provider for a
        // ViewModel.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = viewModelProvider.get();
    }
}
