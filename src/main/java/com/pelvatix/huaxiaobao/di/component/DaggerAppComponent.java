/*
 * Wires the dependency graph that gives the splash screen and the merchants dialog activity their
 * presenters. The builder collects an ActivityModule and a ContextLifecycleProvider. initialize
 * then chains providers: AppRepository feeds AppService, AppService feeds ServiceClient through
 * the module, and the lifecycle provider, context and ServiceClient are injected into
 * SplashPresenter and ViewModel. The two inject methods hand an activity to the matching members
 * injector. The factories shown create new objects on each get, so each injection builds a fresh
 * presenter and AppService.
 */
package com.pelvatix.huaxiaobao.di.component;

import android.content.Context;

import com.pelvatix.base.di.component.ContextLifecycleProvider;
import com.pelvatix.huaxiaobao.di.module.ActivityModule;
import com.pelvatix.huaxiaobao.di.module.ServiceProvideFactory;
import com.pelvatix.huaxiaobao.presenter.BaseMembersInjector;
import com.pelvatix.huaxiaobao.presenter.ProviderFactory;
import com.pelvatix.huaxiaobao.presenter.ProviderFactory2;
import com.pelvatix.huaxiaobao.presenter.ProviderMembersInjector;
import com.pelvatix.huaxiaobao.presenter.SplashPresenter;
import com.pelvatix.huaxiaobao.presenter.ViewModel;
import com.pelvatix.huaxiaobao.service.ServiceClient;
import com.pelvatix.huaxiaobao.service.impl.AppService;
import com.pelvatix.huaxiaobao.service.impl.CacheFactory;
import com.pelvatix.huaxiaobao.service.impl.CacheMembersInjector;
import com.pelvatix.huaxiaobao.data.respository.AppRepository_Factory;
import com.pelvatix.huaxiaobao.ui.activity.SplashActivity;
import com.pelvatix.huaxiaobao.ui.activity.SplashActivityMembersInjector;
import com.pelvatix.huaxiaobao.ui.activity.WXMerchantsDialogActivity;
import com.pelvatix.huaxiaobao.ui.activity.WXMerchantsDialogActivityMembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Reads the lifecycle provider from the base component on every get, and both presenter
     * injectors share it.
     */
    private Provider<LifecycleProvider<?>> lifecycleProvider;

    private Provider<Context> context;

    private Provider<ServiceClient> serviceClientProvider;

    private Provider<AppService> serviceProvider;

    private MembersInjector<SplashActivity> splashInjector;

    private MembersInjector<WXMerchantsDialogActivity> dialogInjector;

    private Provider<SplashPresenter> presenterFactory;

    private MembersInjector<AppService> appRepositoryProvider;

    private MembersInjector<SplashPresenter> baseMembersInjector;

    private MembersInjector<ViewModel> viewModelProvider;

    private Provider<ViewModel> viewModelFactory;




    /**
     * Only Builder.build reaches this constructor, and build has already checked that
     * baseComponent is set.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call stores the provider it is given, so each dependency
     * must be assigned before the provider that uses it, e.g. serviceProvider must exist before
     * ServiceProvideFactory.create receives it.
     */
    private void initialize(final Builder builder) {
        this.lifecycleProvider = new LifecycleProviderProvider(builder.baseComponent);
        this.context = new ContextProvider(builder.baseComponent);
        this.appRepositoryProvider =
                CacheMembersInjector.create(AppRepository_Factory.create());
        this.serviceProvider = CacheFactory.create(appRepositoryProvider);
        this.serviceClientProvider =
                ServiceProvideFactory.create(
                        builder.activityModule, serviceProvider);
        this.baseMembersInjector =
                BaseMembersInjector.create(lifecycleProvider, context, serviceClientProvider);
        // SplashPresenter and ViewModel get separate injectors and factories but draw on the same
        // lifecycle, context and ServiceClient providers.
        this.presenterFactory = ProviderFactory.create(baseMembersInjector);
        this.splashInjector =
                SplashActivityMembersInjector.create(presenterFactory);
        this.viewModelProvider =
                ProviderMembersInjector.create(lifecycleProvider, context, serviceClientProvider);
        this.viewModelFactory = ProviderFactory2.create(viewModelProvider);
        this.dialogInjector =
                WXMerchantsDialogActivityMembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(SplashActivity activity) {
        // Each call replaces the activity's mPresenter with a newly built SplashPresenter.
        splashInjector.injectMembers(activity);
    }

    @Override
    public void inject(WXMerchantsDialogActivity activity) {
        dialogInjector.injectMembers(activity);
    }

    /**
     * Asks the base component on each get rather than caching, so the result follows whatever the
     * base component currently returns; a null result throws NullPointerException with the message
     * below.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ContextLifecycleProvider baseComponent;

        ContextProvider(ContextLifecycleProvider baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
        private final ContextLifecycleProvider baseComponent;

        LifecycleProviderProvider(ContextLifecycleProvider baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public LifecycleProvider<?> get() {
            return Preconditions.checkNotNull(
                    baseComponent.getLifecycleProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs: baseComponent is required, while activityModule falls back to a
     * default instance.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ContextLifecycleProvider baseComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming ContextLifecycleProvider when baseComponent was
         * never set.
         */
        public AppComponent build() {
            if (activityModule == null) {
                this.activityModule = new ActivityModule();
            }
            if (baseComponent == null) {
                throw new IllegalStateException(
                        ContextLifecycleProvider.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Replaces the default ActivityModule; a null argument is rejected here rather than at
         * build time.
         */
        public Builder appModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder baseComponent(ContextLifecycleProvider baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
