/*
 * Builds the object graph for the user module's screens and injects one presenter into each of
 * three activities and twelve fragments. A builder collects a required ContextLifecycleProvider
 * and an optional UserServiceProvider module, then build creates the component, whose initialize
 * wires providers in dependency order. The base component supplies Context and LifecycleProvider,
 * a repository chain yields the UserService, and these three providers feed every presenter's
 * members injector. Each presenter injector becomes a presenter provider, which becomes one view's
 * members injector. Each inject overload then hands the given view to its prepared injector.
 */
package com.pelvatix.user.inject;

import android.content.Context;

import com.pelvatix.base.di.component.ContextLifecycleProvider;
import com.pelvatix.user.data.respository.UserRepository_Factory;
import com.pelvatix.user.di.UserServiceFactory;
import com.pelvatix.user.di.UserServiceProvider;
import com.pelvatix.user.presenter.AccountInfoPresenter;
import com.pelvatix.user.presenter.ProfilePageFactory;
import com.pelvatix.user.presenter.ProfilePageMembersInjector;
import com.pelvatix.user.presenter.AreaPresenter;
import com.pelvatix.user.presenter.AreaPresenter2;
import com.pelvatix.user.presenter.FeedbackPageFactory;
import com.pelvatix.user.presenter.FeedbackPageMembersInjector;
import com.pelvatix.user.presenter.OrderPageFactory;
import com.pelvatix.user.presenter.OrderPageMembersInjector;
import com.pelvatix.user.presenter.BankInfoPresenter;
import com.pelvatix.user.presenter.BankInfoPresenter2;
import com.pelvatix.user.presenter.SettleAccountViewModelFactory;
import com.pelvatix.user.presenter.MainPageMembersInjector;
import com.pelvatix.user.presenter.SearchPageFactory;
import com.pelvatix.user.presenter.SearchPageMembersInjector;
import com.pelvatix.user.presenter.BankParamPresenter;
import com.pelvatix.user.presenter.WebPageFactory;
import com.pelvatix.user.presenter.WebPageMembersInjector;
import com.pelvatix.user.presenter.IdCardOcrPresenter;
import com.pelvatix.user.presenter.RegisterPageFactory;
import com.pelvatix.user.presenter.RegisterPageMembersInjector;
import com.pelvatix.user.presenter.IdCardPresenter;
import com.pelvatix.user.presenter.AboutPageFactory;
import com.pelvatix.user.presenter.AboutPageMembersInjector;
import com.pelvatix.user.presenter.LicenseOcrPresenter;
import com.pelvatix.user.presenter.LoginPageFactory;
import com.pelvatix.user.presenter.LoginPageMembersInjector;
import com.pelvatix.user.presenter.RealNameDocumentPresenter;
import com.pelvatix.user.presenter.SplashPageFactory;
import com.pelvatix.user.presenter.SplashPageMembersInjector;
import com.pelvatix.user.presenter.RealNamePresenter;
import com.pelvatix.user.presenter.ContactPageFactory;
import com.pelvatix.user.presenter.RealNameVerifyStatusViewModelMembersInjector;
import com.pelvatix.user.presenter.RealNameSubmitPresenter;
import com.pelvatix.user.presenter.SettingsPageFactory;
import com.pelvatix.user.presenter.SettingsPageMembersInjector;
import com.pelvatix.user.presenter.RealNameSubmitV2Presenter;
import com.pelvatix.user.presenter.DetailPageFactory;
import com.pelvatix.user.presenter.DetailPageMembersInjector;
import com.pelvatix.user.presenter.ReportPresenter;
import com.pelvatix.user.presenter.HomePageFactory;
import com.pelvatix.user.presenter.HomePageMembersInjector;
import com.pelvatix.user.presenter.StoreInfoPresenter;
import com.pelvatix.user.presenter.CartPageFactory;
import com.pelvatix.user.presenter.CartPageMembersInjector;
import com.pelvatix.user.service.UserService;
import com.pelvatix.user.interactor.InteractorFactory;
import com.pelvatix.user.interactor.InteractorMembersInjector;
import com.pelvatix.user.interactor.UserServiceImpl;
import com.pelvatix.user.ui.activity.AuthenticationReportStatusActivity;
import com.pelvatix.user.ui.activity.AuthenticationReportStatusActivityMembersInjector;
import com.pelvatix.user.ui.activity.BankSearchActivity;
import com.pelvatix.user.ui.activity.BankSearchActivityMembersInjector;
import com.pelvatix.user.ui.activity.RealNameVerifyStatusActivity;
import com.pelvatix.user.ui.activity.RealNameVerifyStatusActivityMembersInjector;
import com.pelvatix.user.ui.fragment.AuthenticationReportFragment;
import com.pelvatix.user.ui.fragment.AuthenticationReportFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.BindInfoFragment;
import com.pelvatix.user.ui.fragment.BindInfoFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.BusinessInfoFragment;
import com.pelvatix.user.ui.fragment.BusinessInfoFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.LegalPersonCertificateFragment;
import com.pelvatix.user.ui.fragment.LegalPersonCertificateFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.PiecesInfoFragment;
import com.pelvatix.user.ui.fragment.PiecesInfoFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.SettleAccountFragment;
import com.pelvatix.user.ui.fragment.SettleAccountFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.StoreInfoFragment;
import com.pelvatix.user.ui.fragment.StoreInfoFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.VerifyFinishFragment;
import com.pelvatix.user.ui.fragment.VerifyFinishFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.VerifyRealNameFragment;
import com.pelvatix.user.ui.fragment.VerifyRealNameFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.XWLegalPersonCertificateFragment;
import com.pelvatix.user.ui.fragment.XWLegalPersonCertificateFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.XWPiecesInfoFragment;
import com.pelvatix.user.ui.fragment.XWPiecesInfoFragmentMembersInjector;
import com.pelvatix.user.ui.fragment.XWVerifyFinishFragment;
import com.pelvatix.user.ui.fragment.XWVerifyFinishFragmentMembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Wires the user module's presenters into its activities and fragments.
public final class UserComponent implements ViewInjector {
    /**
     * Each presenter type has an injector and a provider pair; initialize passes the injector to a
     * factory's create to get the provider. The field names do not always match the view that
     * receives the presenter, so trace the assignments in initialize to see which view gets which
     * one.
     */
    private MembersInjector<IdCardOcrPresenter> idCardOcrPresenterInjector;
    private Provider<IdCardOcrPresenter> idCardOcrPresenterProvider;
    private MembersInjector<LicenseOcrPresenter> licenseOcrPresenterInjector;
    private Provider<LicenseOcrPresenter> licenseOcrPresenterProvider;
    private MembersInjector<StoreInfoPresenter> storeInfoPresenterInjector;
    private Provider<StoreInfoPresenter> storeInfoPresenterProvider;
    private MembersInjector<AreaPresenter2> areaPresenter2Injector;
    private Provider<AreaPresenter2> areaPresenter2Provider;
    private MembersInjector<AreaPresenter> areaPresenterInjector;
    private Provider<AreaPresenter> areaPresenterProvider;
    private MembersInjector<AccountInfoPresenter> accountInfoPresenterInjector;
    private Provider<AccountInfoPresenter> accountInfoPresenterProvider;
    private MembersInjector<RealNameSubmitPresenter> realNameSubmitPresenterInjector;
    private Provider<RealNameSubmitPresenter> realNameSubmitPresenterProvider;
    private MembersInjector<BankInfoPresenter2> bankInfoPresenter2Injector;
    private Provider<BankInfoPresenter2> bankInfoPresenter2Provider;
    private MembersInjector<BankParamPresenter> bankParamPresenterInjector;
    private Provider<BankParamPresenter> bankParamPresenterProvider;
    private MembersInjector<BankInfoPresenter> bankInfoPresenterInjector;
    private Provider<BankInfoPresenter> bankInfoPresenterProvider;
    private MembersInjector<IdCardPresenter> idCardPresenterInjector;
    private Provider<IdCardPresenter> idCardPresenterProvider;
    private MembersInjector<ReportPresenter> reportPresenterInjector;
    private Provider<ReportPresenter> reportPresenterProvider;
    private MembersInjector<RealNamePresenter> verifyFinishPresenterInjector;
    private Provider<RealNamePresenter> verifyFinishPresenterProvider;
    /**
     * Repository pair for UserServiceImpl; its provider is the only input, besides the module, to
     * the UserService provider.
     */
    private MembersInjector<UserServiceImpl> repositoryInjector;
    private Provider<UserServiceImpl> repositoryProvider;
    private MembersInjector<RealNameDocumentPresenter> userInfoInjector;
    private Provider<RealNameDocumentPresenter> userInfoProvider;
    private MembersInjector<RealNameSubmitV2Presenter> realNameSubmitV2PresenterInjector;
    private Provider<RealNameSubmitV2Presenter> realNameSubmitV2PresenterProvider;
    /**
     * The Context and LifecycleProvider providers read from the base component on every get rather
     * than holding a fixed value.
     */
    private Provider<Context> contextProvider;
    private Provider<LifecycleProvider<?>> lifecycleProviderProvider;
    /**
     * Shared UserService provider passed to every presenter injector built in initialize.
     */
    private Provider<UserService> userModuleProvider;
    /**
     * One view injector per inject overload below, fifteen in all, each built from a single
     * presenter provider.
     */
    private MembersInjector<RealNameVerifyStatusActivity> realNameVerifyStatusInjector;
    private MembersInjector<AuthenticationReportStatusActivity> authenticationReportStatusInjector;
    private MembersInjector<BankSearchActivity> bankSearchInjector;
    private MembersInjector<BindInfoFragment> bindInfoFragmentInjector;
    private MembersInjector<PiecesInfoFragment> piecesInfoFragmentInjector;
    private MembersInjector<StoreInfoFragment> storeInfoFragmentInjector;
    private MembersInjector<XWPiecesInfoFragment> xwPiecesInfoFragmentInjector;
    private MembersInjector<LegalPersonCertificateFragment> legalPersonCertificateFragmentInjector;
    private MembersInjector<XWLegalPersonCertificateFragment> xwLegalPersonCertificateInjector;
    private MembersInjector<VerifyRealNameFragment> verifyRealNameFragmentInjector;
    private MembersInjector<SettleAccountFragment> settleAccountFragmentInjector;
    private MembersInjector<VerifyFinishFragment> verifyFinishFragmentInjector;
    private MembersInjector<XWVerifyFinishFragment> xwVerifyFinishFragmentInjector;
    private MembersInjector<AuthenticationReportFragment> authenticationReportFragmentInjector;
    private MembersInjector<BusinessInfoFragment> businessInfoFragmentInjector;

    /**
     * Private so that instances come only from UserComponentBuilder.build, which has already
     * rejected a missing base component; the assert runs only when the JVM enables assertions.
     */
    private UserComponent(UserComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers: set the base component (and optionally the module) on the returned
     * builder, then call build.
     */
    public static UserComponentBuilder builder() {
        return new UserComponentBuilder();
    }

    /**
     * Assignment order matters: every create call receives fields assigned on earlier lines, so
     * moving a line above the fields it reads would pass null into that factory or injector.
     */
    private void initialize(final UserComponentBuilder builder) {
        // These two come first because every presenter injector below takes them as its first two
        // arguments.
        this.lifecycleProviderProvider = new LifecycleProviderProvider(builder.baseComponent);
        this.contextProvider = new ContextProvider(builder.baseComponent);
        // Repository chain: UserRepository_Factory feeds the UserServiceImpl injector, that
        // injector feeds InteractorFactory, and the resulting provider plus builder.module produce
        // the UserService provider.
        this.repositoryInjector = InteractorMembersInjector.create(UserRepository_Factory.create());
        this.repositoryProvider = InteractorFactory.create(this.repositoryInjector);
        this.userModuleProvider = UserServiceFactory.create(builder.module, this.repositoryProvider);
        // Each three-line group from here on follows one pattern: a presenter injector from
        // lifecycle, context and service providers, a presenter provider from that injector, and a
        // view injector from that provider. Here RealNamePresenter reaches
        // RealNameVerifyStatusActivity.
        this.verifyFinishPresenterInjector = RealNameVerifyStatusViewModelMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.verifyFinishPresenterProvider = ContactPageFactory.create(this.verifyFinishPresenterInjector);
        this.realNameVerifyStatusInjector = RealNameVerifyStatusActivityMembersInjector.create(this.verifyFinishPresenterProvider);
        // RealNameDocumentPresenter, through the SplashPage classes, reaches
        // AuthenticationReportStatusActivity.
        this.userInfoInjector = SplashPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.userInfoProvider = SplashPageFactory.create(this.userInfoInjector);
        this.authenticationReportStatusInjector = AuthenticationReportStatusActivityMembersInjector.create(this.userInfoProvider);
        // BankParamPresenter, through the WebPage classes, reaches BankSearchActivity.
        this.bankParamPresenterInjector = WebPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.bankParamPresenterProvider = WebPageFactory.create(this.bankParamPresenterInjector);
        this.bankSearchInjector = BankSearchActivityMembersInjector.create(this.bankParamPresenterProvider);
        // AreaPresenter2, through the FeedbackPage classes, reaches PiecesInfoFragment.
        this.areaPresenter2Injector = FeedbackPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.areaPresenter2Provider = FeedbackPageFactory.create(this.areaPresenter2Injector);
        this.piecesInfoFragmentInjector = PiecesInfoFragmentMembersInjector.create(this.areaPresenter2Provider);
        // LicenseOcrPresenter, through the LoginPage classes, reaches VerifyRealNameFragment.
        this.licenseOcrPresenterInjector = LoginPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.licenseOcrPresenterProvider = LoginPageFactory.create(this.licenseOcrPresenterInjector);
        this.verifyRealNameFragmentInjector = VerifyRealNameFragmentMembersInjector.create(this.licenseOcrPresenterProvider);
        // RealNameSubmitPresenter, through the SettingsPage classes, reaches StoreInfoFragment.
        this.realNameSubmitPresenterInjector = SettingsPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.realNameSubmitPresenterProvider = SettingsPageFactory.create(this.realNameSubmitPresenterInjector);
        this.storeInfoFragmentInjector = StoreInfoFragmentMembersInjector.create(this.realNameSubmitPresenterProvider);
        // AccountInfoPresenter, through the ProfilePage classes, reaches VerifyFinishFragment.
        this.accountInfoPresenterInjector = ProfilePageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.accountInfoPresenterProvider = ProfilePageFactory.create(this.accountInfoPresenterInjector);
        this.verifyFinishFragmentInjector = VerifyFinishFragmentMembersInjector.create(this.accountInfoPresenterProvider);
        // RealNameSubmitV2Presenter, through the DetailPage classes, reaches BusinessInfoFragment.
        this.realNameSubmitV2PresenterInjector = DetailPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.realNameSubmitV2PresenterProvider = DetailPageFactory.create(this.realNameSubmitV2PresenterInjector);
        this.businessInfoFragmentInjector = BusinessInfoFragmentMembersInjector.create(this.realNameSubmitV2PresenterProvider);
        // IdCardOcrPresenter, through the RegisterPage classes, reaches
        // XWLegalPersonCertificateFragment.
        this.idCardOcrPresenterInjector = RegisterPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.idCardOcrPresenterProvider = RegisterPageFactory.create(this.idCardOcrPresenterInjector);
        this.xwLegalPersonCertificateInjector = XWLegalPersonCertificateFragmentMembersInjector.create(this.idCardOcrPresenterProvider);
        // BankInfoPresenter, through the SearchPage classes, reaches BindInfoFragment.
        this.bankInfoPresenterInjector = SearchPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.bankInfoPresenterProvider = SearchPageFactory.create(this.bankInfoPresenterInjector);
        this.bindInfoFragmentInjector = BindInfoFragmentMembersInjector.create(this.bankInfoPresenterProvider);
        // AreaPresenter, through the OrderPage classes, reaches XWPiecesInfoFragment.
        this.areaPresenterInjector = OrderPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.areaPresenterProvider = OrderPageFactory.create(this.areaPresenterInjector);
        this.xwPiecesInfoFragmentInjector = XWPiecesInfoFragmentMembersInjector.create(this.areaPresenterProvider);
        // StoreInfoPresenter, through the CartPage classes, reaches XWVerifyFinishFragment.
        this.storeInfoPresenterInjector = CartPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.storeInfoPresenterProvider = CartPageFactory.create(this.storeInfoPresenterInjector);
        this.xwVerifyFinishFragmentInjector = XWVerifyFinishFragmentMembersInjector.create(this.storeInfoPresenterProvider);
        // BankInfoPresenter2 pairs MainPageMembersInjector with SettleAccountViewModelFactory and
        // reaches SettleAccountFragment.
        this.bankInfoPresenter2Injector = MainPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.bankInfoPresenter2Provider = SettleAccountViewModelFactory.create(this.bankInfoPresenter2Injector);
        this.settleAccountFragmentInjector = SettleAccountFragmentMembersInjector.create(this.bankInfoPresenter2Provider);
        // IdCardPresenter, through the AboutPage classes, reaches LegalPersonCertificateFragment.
        this.idCardPresenterInjector = AboutPageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.idCardPresenterProvider = AboutPageFactory.create(this.idCardPresenterInjector);
        this.legalPersonCertificateFragmentInjector = LegalPersonCertificateFragmentMembersInjector.create(this.idCardPresenterProvider);
        // ReportPresenter, through the HomePage classes, reaches AuthenticationReportFragment;
        // this is the last group, and every field read here was set above.
        this.reportPresenterInjector = HomePageMembersInjector.create(this.lifecycleProviderProvider, this.contextProvider, this.userModuleProvider);
        this.reportPresenterProvider = HomePageFactory.create(this.reportPresenterInjector);
        this.authenticationReportFragmentInjector = AuthenticationReportFragmentMembersInjector.create(this.reportPresenterProvider);
    }

    /**
     * Every inject overload only forwards the view to the injector that initialize built for its
     * type; adding a view means adding a field, a three-line group in initialize and an overload
     * here.
     */
    @Override
    public void inject(RealNameVerifyStatusActivity activity) {
        this.realNameVerifyStatusInjector.injectMembers(activity);
    }

    /**
     * Receives the presenter from the RealNameDocumentPresenter provider.
     */
    @Override
    public void inject(AuthenticationReportStatusActivity activity) {
        this.authenticationReportStatusInjector.injectMembers(activity);
    }

    /**
     * Receives the presenter from the BankParamPresenter provider.
     */
    @Override
    public void inject(BankSearchActivity activity) {
        this.bankSearchInjector.injectMembers(activity);
    }

    /**
     * Receives the presenter from the AreaPresenter2 provider.
     */
    @Override
    public void inject(PiecesInfoFragment fragment) {
        this.piecesInfoFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the LicenseOcrPresenter provider.
     */
    @Override
    public void inject(VerifyRealNameFragment fragment) {
        this.verifyRealNameFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the RealNameSubmitPresenter provider.
     */
    @Override
    public void inject(StoreInfoFragment fragment) {
        this.storeInfoFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the AccountInfoPresenter provider.
     */
    @Override
    public void inject(VerifyFinishFragment fragment) {
        this.verifyFinishFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the RealNameSubmitV2Presenter provider.
     */
    @Override
    public void inject(BusinessInfoFragment fragment) {
        this.businessInfoFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the IdCardOcrPresenter provider.
     */
    @Override
    public void inject(XWLegalPersonCertificateFragment fragment) {
        this.xwLegalPersonCertificateInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the BankInfoPresenter provider.
     */
    @Override
    public void inject(BindInfoFragment fragment) {
        this.bindInfoFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the AreaPresenter provider.
     */
    @Override
    public void inject(XWPiecesInfoFragment fragment) {
        this.xwPiecesInfoFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the StoreInfoPresenter provider.
     */
    @Override
    public void inject(XWVerifyFinishFragment fragment) {
        this.xwVerifyFinishFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the BankInfoPresenter2 provider.
     */
    @Override
    public void inject(SettleAccountFragment fragment) {
        this.settleAccountFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the IdCardPresenter provider.
     */
    @Override
    public void inject(LegalPersonCertificateFragment fragment) {
        this.legalPersonCertificateFragmentInjector.injectMembers(fragment);
    }

    /**
     * Receives the presenter from the ReportPresenter provider.
     */
    @Override
    public void inject(AuthenticationReportFragment fragment) {
        this.authenticationReportFragmentInjector.injectMembers(fragment);
    }

    /**
     * Collects the two inputs of the component; the base component is required, while the module
     * falls back to a default instance at build time.
     */
    public static final class UserComponentBuilder {
        private UserServiceProvider module;
        private ContextLifecycleProvider baseComponent;

        private UserComponentBuilder() {
        }

        /**
         * Each call creates a new component with its own providers, so building twice from one
         * builder gives two separate graphs over the same base component and module.
         */
        public ViewInjector build() {
            // A missing module is not an error; a fresh UserServiceProvider is created and kept on
            // the builder for later builds.
            if (this.module == null) {
                this.module = new UserServiceProvider();
            }
            // Without a base component the Context and LifecycleProvider providers would have no
            // source, so build fails early with the class's canonical name in the message.
            if (this.baseComponent == null) {
                throw new IllegalStateException(ContextLifecycleProvider.class.getCanonicalName() + " must be set");
            }
            return new UserComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null module, so a null is
         * rejected when set rather than at build time.
         */
        public UserComponentBuilder module(UserServiceProvider module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null check for the base component; a later call, under any alias, overwrites an
         * earlier one.
         */
        public UserComponentBuilder baseComponent(ContextLifecycleProvider baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        // The names the screens build with: activityComponent/applicationComponent/initialize for
        // baseComponent, userServiceProvider/userModule for module.
        public UserComponentBuilder activityComponent(ContextLifecycleProvider baseComponent) {
            return baseComponent(baseComponent);
        }

        /**
         * Every alias shares the null check and return value of the method it forwards to, so
         * chained calls work unchanged.
         */
        public UserComponentBuilder applicationComponent(ContextLifecycleProvider baseComponent) {
            return baseComponent(baseComponent);
        }

        public UserComponentBuilder initialize(ContextLifecycleProvider baseComponent) {
            return baseComponent(baseComponent);
        }

        /**
         * Module aliases: like the base component aliases, the last value set wins.
         */
        public UserComponentBuilder userServiceProvider(UserServiceProvider module) {
            return module(module);
        }

        public UserComponentBuilder userModule(UserServiceProvider module) {
            return module(module);
        }
    }

    /**
     * Adapts the base component to Provider, asking it for a LifecycleProvider on each get, so the
     * component sees whatever the base component returns at that moment.
     */
    private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
        private final ContextLifecycleProvider contextLifecycleProvider;

        LifecycleProviderProvider(ContextLifecycleProvider contextLifecycleProvider) {
            this.contextLifecycleProvider = contextLifecycleProvider;
        }

        @Override
        public LifecycleProvider<?> get() {
            return provideLifecycleProvider();
        }

        public LifecycleProvider<?> provideLifecycleProvider() {
            // A null from the base component becomes a NullPointerException with this message
            // instead of a null reaching a presenter.
            return Preconditions.checkNotNull(this.contextLifecycleProvider.getLifecycleProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter as above for Context, with the same per-call lookup.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ContextLifecycleProvider contextLifecycleProvider;

        ContextProvider(ContextLifecycleProvider contextLifecycleProvider) {
            this.contextLifecycleProvider = contextLifecycleProvider;
        }

        @Override
        public Context get() {
            return provideContext();
        }

        public Context provideContext() {
            // A null Context from the base component fails here with a NullPointerException rather
            // than being injected.
            return Preconditions.checkNotNull(this.contextLifecycleProvider.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
