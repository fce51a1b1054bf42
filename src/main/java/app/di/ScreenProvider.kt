/*
 * Builds one object on each call to get(), chosen by two integers. kind decides how owner is cast:
 * any non-zero kind treats it as an ActivityComponent and builds a view model, while kind 0 treats
 * it as a PlaybackServiceComponent. screenId then picks which constructor runs in that branch.
 * Arguments are gathered from two places: the component passed in, and the component reached
 * through the cast owner. They come from provider get() calls, create* factory calls and objects
 * built inline. Nothing is cached, so every call constructs a new top-level object and a new tree
 * of inline-built collaborators. The owner's runtime type must match kind and screenId must be a
 * known value, or get() throws.
 */
package app.di

import android.app.Service
import app.account.LoginUseCase
import app.account.RegisterSocialUseCase
import app.account.RegisterUseCase
import app.account.SocialLoginUseCase
import app.account.SubscribeUseCase
import app.account.UpdateCountryUseCase
import app.account.UpdateLastGambledUseCase
import app.account.UpdateProfileUseCase
import app.cache.LayoutAdapter
import app.cache.NotificationParams
import app.concurrency.ConcurrencyProvider
import app.constant.StateSource
import app.cookies.AppIntents
import app.data.db.AppLogger
import app.data.db.DeviceLicenseCoordinator
import app.data.db.LongDaoHolder
import com.belnolia.beanstalkhps.gambanapp.ui.deeplink.ReferralStore
import app.data.db.ShapeStyler
import app.datasource.AppDatabaseSource
import app.devicesetup.DeviceActivationManager
import app.devicesetup.FcmTokenWorkScheduler
import app.devicesetup.TourEligibilityChecker
import app.download.FileChecksummer
import app.feature.CookieProvider
import app.feature.FeatureDependencies
import app.feature.FeatureSession
import app.feature.FeatureStatusFetcher
import app.feature.ProfileFetcher
import app.feature.SelfExclusionLayerCompleter
import app.feature.SubscriptionPlanResolver
import app.feature.UiEventEmitter
import app.feature.WebUrlResolver
import app.allarix.AllaRixController
import app.integration.AppServiceAdapter
import app.menu.MenuStateMapper
import app.menu.MenuStateProvider
import app.menu.NavBarMapper
import app.menu.NavBarStateSource
import app.menuitems.MenuItemsBuilder
import device.info.SettingsSourceImpl
import app.paging.BackendPagingSourceFactory
import app.password.PasswordResetUseCase
import app.password.PasswordStrengthChecker
import app.protection.PermissionRepositoryImpl
import app.protection.SettingsRepositoryImpl
import app.protection2.LauncherFilter
import app.report.FeatureRequestUseCase
import app.report.FeedbackUseCase
import app.report.ReportAppUseCase
import app.report.ReportSiteUseCase
import app.sync.SyncSourceObserver
import app.troubleshooting.EventUploader
import app.altelio.SharedDelegate
import app.verification.VerifyEmailUseCase
import com.belnolia.beanstalkhps.gambanapp.ui.deeplink.DeeplinkViewModel
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure.AccessibilityDisclosureViewModel
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup.AccessibilitySetupViewModel
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues.AccessibilitySetupIssuesViewModel
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesViewModel
import com.belnolia.beanstalkhps.gambanapp.views.countryselector.CountrySelectorViewModel
import com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardViewModel
import com.belnolia.beanstalkhps.gambanapp.views.downloadupdate.DownloadUpdateViewModel
import com.belnolia.beanstalkhps.gambanapp.views.featurerequest.FeatureRequestViewModel
import com.belnolia.beanstalkhps.gambanapp.views.feedback.FeedbackViewModel
import com.belnolia.beanstalkhps.gambanapp.views.forgotpassword.ForgotPasswordViewModel
import com.belnolia.beanstalkhps.gambanapp.views.hobby.HobbyViewModel
import com.belnolia.beanstalkhps.gambanapp.views.lastgambled.LastGambledViewModel
import com.belnolia.beanstalkhps.gambanapp.views.licenserevoked.LicenseRevokedViewModel
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportViewModel
import com.belnolia.beanstalkhps.gambanapp.views.loading.LoadingViewModel
import com.belnolia.beanstalkhps.gambanapp.views.login.LoginViewModel
import com.belnolia.beanstalkhps.gambanapp.views.menu.MenuViewModel
import com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour.NewFeaturesTourViewModel
import com.belnolia.beanstalkhps.gambanapp.views.newupdate.NewUpdateViewModel
import com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions.NotificationPermissionsViewModel
import com.belnolia.beanstalkhps.gambanapp.views.passwordlink.PasswordLinkViewModel
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksViewModel
import com.belnolia.beanstalkhps.gambanapp.views.profile.ProfileViewModel
import com.belnolia.beanstalkhps.gambanapp.views.progress.ProgressViewModel
import com.belnolia.beanstalkhps.gambanapp.views.purchasepending.PurchasePendingViewModel
import com.belnolia.beanstalkhps.gambanapp.views.register.RegisterViewModel
import com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModel
import com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebViewModel
import com.belnolia.beanstalkhps.gambanapp.views.registerwithemail.RegisterWithEmailViewModel
import com.belnolia.beanstalkhps.gambanapp.views.reportapp.ReportAppViewModel
import com.belnolia.beanstalkhps.gambanapp.views.reportsite.ReportSiteViewModel
import com.belnolia.beanstalkhps.gambanapp.views.resetprogress.ResetProgressViewModel
import com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings.RestrictedSettingsViewModel
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionDetailViewModel
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionViewModel
import com.belnolia.beanstalkhps.gambanapp.views.setupcomplete.SetupCompleteViewModel
import com.belnolia.beanstalkhps.gambanapp.views.setupprotection.SetupProtectionViewModel
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationViewModel
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans.SubscriptionPlansViewModel
import com.belnolia.beanstalkhps.gambanapp.views.taketour.TakeTourViewModel
import com.belnolia.beanstalkhps.gambanapp.views.technicalsupport.TechnicalSupportViewModel
import com.belnolia.beanstalkhps.gambanapp.views.timeandspend.TimeAndSpendViewModel
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.TroubleshootingViewModel
import com.belnolia.beanstalkhps.gambanapp.views.verifyemail.VerifyEmailViewModel
import com.belnolia.beanstalkhps.gambanapp.views.webview.WebViewViewModel
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The component field supplies many dependencies directly, while owner is only used after being
 * cast inside get(), so its runtime type must agree with kind. screenId and kind are fixed at
 * construction, so a given instance always builds the same kind of object. For example, kind 1
 * with screenId 9 always yields a FeedbackViewModel, and kind 0 with screenId 0 always yields a
 * LauncherFilter.
 */
class ScreenProvider<T>(val component: AppComponent,
                        val owner: GeneratedComponent,
                        val screenId: Int,
                        val kind: Int) : Provider<T> {
    /**
     * The suppression covers the two `as T` casts that end each branch. Because T is erased at
     * runtime, a provider whose T does not match the object chosen by screenId is not caught here.
     * The ClassCastException appears only where the caller uses the result as its expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Kind 0 builds objects for the service component, every other kind builds view models.
        when {
            // Any non-zero kind takes this branch, so kind 1 and kind 5 behave identically. The
            // owner cast throws ClassCastException when owner is not an ActivityComponent. The
            // inner when is an expression, so the last expression of each case is the value that
            // gets cast to T.
            kind != 0 -> return (owner as ActivityComponent).let { activity ->
                when (screenId) {
                    0 -> {
                        AppComponent.createDataStore(component)
                        AccessibilityDisclosureViewModel()
                    }
                    1 -> AccessibilitySetupIssuesViewModel(component.createHeaderStore())
                    2 -> AccessibilitySetupViewModel(component.syncSource.get(), AppComponent.createDataStore(component), component.createHeaderStore())
                    // Badges and Profile (screen 24) both take a FeatureDependencies built from
                    // the same two sources.
                    3 -> BadgesViewModel(
                        component.featureRepository.get(),
                        FeatureDependencies(
                            activity.component.featureRepository.get(),
                            activity.component.databaseGateway.get())
                    )
                    // The repository read from component goes straight into the view model, while
                    // a separate get() on the activity's component feeds UpdateCountryUseCase. The
                    // two arguments are obtained through different accessors, so keep each one
                    // reading from the source it uses now.
                    4 -> CountrySelectorViewModel(
                        component.featureRepository.get(),
                        UpdateCountryUseCase(activity.component.featureRepository.get())
                    )
                    // Dashboard combines four values taken from component with two objects built
                    // inline. The first is a paging factory made from the backend source, an
                    // AppDatabaseSource wrapping createDatabase(), and the network provider. The
                    // second is a SharedDelegate over the activity's sync source. Each get()
                    // therefore builds a new factory and a new database source.
                    5 -> DashboardViewModel(
                        component.featureRepository.get(),
                        AppComponent.createDataStore(component),
                        component.secureStore.get(),
                        BackendPagingSourceFactory(
                            component.backendSource.get(),
                            AppDatabaseSource(component.createDatabase()),
                            component.createNetworkProvider()
                        ),
                        SharedDelegate(activity.component.syncSource.get())
                    )
                    6 -> DeeplinkViewModel(
                        ReferralStore(activity.component.contextModule.context)
                    )
                    // Every context taken from a contextModule in this file goes through
                    // Preconditions.checkNotNullFromProvides
                    // before it is passed on. New context arguments follow the same pattern so
                    // that all sites behave alike.
                    7 -> DownloadUpdateViewModel(
                        component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        activity.createFactory(),
                        ShapeStyler(
                            FileChecksummer(),
                            NotificationParams(
                                AppIntents(activity.component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) }),
                                6
                            ),
                            AppIntents(activity.component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) })
                        ),
                        LayoutAdapter(PermissionRepositoryImpl(activity.component.createSecondaryModule()), 6),
                        component.syncSource.get(),
                        component.createAppModule(),
                        AppComponent.createDataStore(component),
                        component.featureRepository.get(),
                        AppComponent.createFileSource(component)
                    )
                    // Screens 8, 9, 31, 32 and 33 each wrap a single activity-repository read in
                    // one use-case or fetcher object. Every get() therefore creates a new wrapper
                    // around a fresh accessor call.
                    8 -> FeatureRequestViewModel(
                        FeatureRequestUseCase(activity.component.featureRepository.get())
                    )
                    9 -> FeedbackViewModel(FeedbackUseCase(activity.component.featureRepository.get()))
                    // ForgotPassword (10) and PasswordLink (22) are built from identical argument
                    // lists, both passing 0 to FeatureSession. Screen 15 passes 1 and screen 45
                    // passes 2. Editing the wiring of one password screen without the other makes
                    // the two diverge.
                    10 -> ForgotPasswordViewModel(
                        PasswordResetUseCase(activity.component.featureRepository.get()),
                        FeatureSession(activity.component.featureRepository.get(), 0),
                        UiEventEmitter()
                    )
                    // Hobby (11) and Profile (24) both depend on UpdateProfileUseCase over the
                    // activity's repository, each built separately per call.
                    11 -> HobbyViewModel(UpdateProfileUseCase(activity.component.featureRepository.get()))
                    12 -> LastGambledViewModel(UpdateLastGambledUseCase(activity.component.featureRepository.get()))
                    // Only a data store is needed here. createDataStore is a companion call that
                    // receives component, whereas screens 18, 35 and 36 pass activity.component to
                    // the same call.
                    13 -> LicenseRevokedViewModel(AppComponent.createDataStore(component))
                    // LinksSupport uses the no-argument DeviceLicenseCoordinator and fills both
                    // properties inside apply, so they are set before the view model receives the
                    // object. Screen 15 instead uses a constructor form that takes a power source
                    // and a SubscribeUseCase.
                    14 -> LinksSupportViewModel(
                        component.featureRepository.get(),
                        AppComponent.createDataStore(component),
                        UiEventEmitter(),
                        DeviceLicenseCoordinator().apply {
                            // networkRepository receives the database gateway here, the same
                            // pairing that AppLogger gets in screen 25.
                            featureRepository = activity.component.featureRepository.get()
                            networkRepository = activity.component.databaseGateway.get()
                        }
                    )
                    // This screen pulls in the widest graph. StateSource gets seven collaborators
                    // assigned inside apply, all before LoadingViewModel is constructed.
                    // createHeaderStore and featureRepository.get() are called separately for each
                    // collaborator rather than once.
                    15 -> LoadingViewModel(
                        FeatureSession(activity.component.featureRepository.get(), 1),
                        StateSource().apply {
                            // The apply block runs in source order, so shapeStyler is assigned
                            // first and appRepository last. FeatureSession with 1 is built before
                            // StateSource because Kotlin evaluates arguments left to right.
                            shapeStyler = ShapeStyler(
                                activity.component.createHeaderStore(),
                                activity.component.featureRepository.get(),
                                activity.createFactory()
                            )
                            // statsRepository comes from createStatsRepository, which no other
                            // screen calls.
                            statsRepository = activity.component.createStatsRepository()
                            // LongDaoHolder here takes a header store, the app module and 3.
                            // Screens 26 and 39 instead build it from a power source, a
                            // SubscribeUseCase and 2.
                            daoHolder = LongDaoHolder(activity.component.createHeaderStore(),
                                activity.component.createAppModule(), 3)
                            licenseCoordinator = DeviceLicenseCoordinator(activity.component.createPowerSource(),
                                SubscribeUseCase(activity.component.createHeaderStore(),
                                    activity.component.featureRepository.get()))
                            // TourEligibilityChecker combines the activity repository, a
                            // LayoutAdapter over the sync source, an FcmTokenWorkScheduler and the
                            // feature flags. The context check runs before the scheduler is
                            // constructed, so a null context throws NullPointerException before
                            // any part of the checker exists.
                            tourEligibilityChecker = TourEligibilityChecker(
                                activity.component.featureRepository.get(),
                                LayoutAdapter(activity.component.syncSource.get()),
                                FcmTokenWorkScheduler(activity.component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                                    activity.component.featureRepository.get()),
                                activity.component.featureFlags.get()
                            )
                            // The permission checker read here also feeds CookieProvider in
                            // screens 29 and 46.
                            activationManager = DeviceActivationManager(
                                activity.component.createHeaderStore(),
                                activity.component.featureRepository.get(),
                                activity.component.permissionChecker.get(),
                                activity.component.createAppModule()
                            )
                            appRepository = activity.component.createHeaderStore()
                        }
                    )
                    // Each of the two login use cases gets its own featureRepository.get() call.
                    16 -> LoginViewModel(LoginUseCase(activity.component.featureRepository.get()),
                        SocialLoginUseCase(activity.component.featureRepository.get()))
                    // secureStore is read three times: twice from the activity component, for
                    // NavBarMapper and NavBarStateSource, and once from component as a direct
                    // argument. NotificationParams is built from feature flags here, from the sync
                    // source in screen 38, and from another object plus a number in screens 7 and
                    // 45.
                    17 -> MainViewModel(
                        component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        NavBarMapper(activity.component.secureStore.get()),
                        NavBarStateSource(activity.component.secureStore.get()),
                        component.secureStore.get(),
                        component.databaseGateway.get(),
                        component.preferences.get(),
                        NotificationParams(activity.component.featureFlags.get())
                    )
                    // The menu state is assembled bottom-up. MenuItemsBuilder over the power
                    // source and a LayoutAdapter over the sync source feed MenuStateProvider,
                    // which MenuStateMapper combines with the repository, the secure store and a
                    // data store. This is the only screen that passes
                    // component.createFeatureRepository() rather than a featureRepository.get()
                    // result.
                    18 -> MenuViewModel(
                        MenuStateMapper(activity.component.featureRepository.get(),
                            activity.component.secureStore.get(),
                            AppComponent.createDataStore(activity.component),
                            MenuStateProvider(activity.component.featureRepository.get(),
                                MenuItemsBuilder(activity.component.createPowerSource()),
                                LayoutAdapter(activity.component.syncSource.get()))),
                        component.createFeatureRepository(),
                        component.featureFlags.get()
                    )
                    // NewFeaturesTour (19) and TakeTour (41) are wired identically, each with a
                    // FeatureStatusFetcher over the activity repository.
                    19 -> NewFeaturesTourViewModel(FeatureStatusFetcher(activity.component.featureRepository.get()))
                    // createFactory() on the activity component is also used by screens 7 and 15.
                    // Here it is the only argument.
                    20 -> NewUpdateViewModel(activity.createFactory())
                    // Both arguments are read from component rather than through the owner, and
                    // the context is checked before the constructor runs.
                    21 -> NotificationPermissionsViewModel(
                        component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        component.featureRepository.get()
                    )
                    22 -> PasswordLinkViewModel(
                        PasswordResetUseCase(activity.component.featureRepository.get()),
                        FeatureSession(activity.component.featureRepository.get(), 0),
                        UiEventEmitter()
                    )
                    // PerksFeed is referenced by its full package name rather than an import. It
                    // takes the activity repository and the database gateway, the same pair that
                    // FeatureDependencies receives in screens 3 and 24.
                    23 -> PerksViewModel(
                        component.featureRepository.get(),
                        AppComponent.createDataStore(component),
                        UiEventEmitter(),
                        app.feature.PerksFeed(
                            activity.component.featureRepository.get(),
                            activity.component.databaseGateway.get()
                        )
                    )
                    24 -> ProfileViewModel(
                        FeatureDependencies(activity.component.featureRepository.get(), activity.component.databaseGateway.get()),
                        UpdateProfileUseCase(activity.component.featureRepository.get())
                    )
                    25 -> ProgressViewModel(
                        component.featureRepository.get(),
                        AppComponent.createDataStore(component),
                        AppLogger().apply {
                            // featureRepository and networkRepository are both set on the logger
                            // before ProgressViewModel receives it.
                            featureRepository = activity.component.featureRepository.get()
                            networkRepository = activity.component.databaseGateway.get()
                        }
                    )
                    // PurchasePending (26) and SubscriptionConfirmation (39) build the same
                    // LongDaoHolder shape: a power source, a SubscribeUseCase over a header store
                    // and repository, and the literal 2.
                    26 -> PurchasePendingViewModel(
                        LongDaoHolder(activity.component.createPowerSource(),
                            SubscribeUseCase(activity.component.createHeaderStore(),
                                activity.component.featureRepository.get()),
                            2)
                    )
                    // The use case reads the activity repository, while the header store comes
                    // from component.
                    27 -> RegisterSocialViewModel(
                        RegisterSocialUseCase(activity.component.featureRepository.get()),
                        component.createHeaderStore()
                    )
                    // RegisterViewModel and SetupCompleteViewModel (37) take no arguments, so
                    // these branches only call the constructor.
                    28 -> RegisterViewModel()
                    // RegisterWeb (29) and WebView (46) are wired identically: a WebUrlResolver
                    // over a header store and a CookieProvider over the permission checker.
                    29 -> RegisterWebViewModel(
                        WebUrlResolver(activity.component.createHeaderStore()),
                        CookieProvider(activity.component.permissionChecker.get())
                    )
                    // The estimator provider is read once, and run exposes its store and source to
                    // PasswordStrengthChecker. The store!! throws NullPointerException when store
                    // is null, so building this screen requires the provided estimator to hold a
                    // non-null store.
                    30 -> RegisterWithEmailViewModel(component.createHeaderStore(),
                         RegisterUseCase(activity.component.featureRepository.get()),
                        activity.component.estimatorProvider.get().run { PasswordStrengthChecker(store!!, source) }
                    )
                    31 -> ReportAppViewModel(
                        ReportAppUseCase(activity.component.featureRepository.get())
                    )
                    32 -> ReportSiteViewModel(
                        ReportSiteUseCase(activity.component.featureRepository.get())
                    )
                    33 -> ResetProgressViewModel(
                        ProfileFetcher(activity.component.featureRepository.get())
                    )
                    // Both arguments come from component, and this is one of the few view-model
                    // screens whose branch never reads the activity component.
                    34 -> RestrictedSettingsViewModel(
                        AppComponent.createDataStore(component),
                        component.createHeaderStore()
                    )
                    // SelfExclusionDetail (35) and SelfExclusion (36) share three collaborators
                    // built the same way: a SelfExclusionLayerCompleter, a SelfExclusionLayersFeed
                    // over the repository and database gateway, and an AppServiceAdapter over a
                    // data store created from activity.component. Only screen 36 also receives a
                    // header store.
                    35 -> SelfExclusionDetailViewModel(
                        component.featureRepository.get(),
                        SelfExclusionLayerCompleter(
                            activity.component.featureRepository.get()
                        ),
                        app.feature.SelfExclusionLayersFeed(activity.component.featureRepository.get(),
                            activity.component.databaseGateway.get()),
                        AppServiceAdapter(AppComponent.createDataStore(activity.component))
                    )
                    36 -> SelfExclusionViewModel(
                        component.featureRepository.get(),
                        component.createHeaderStore(),
                         SelfExclusionLayerCompleter(activity.component.featureRepository.get()),
                        app.feature.SelfExclusionLayersFeed(activity.component.featureRepository.get(), activity.component.databaseGateway.get()),
                        AppServiceAdapter(AppComponent.createDataStore(activity.component))
                    )
                    37 -> SetupCompleteViewModel()
                    // Three wrappers are built over the same activity sync source, together with a
                    // settings repository reading a SettingsSourceImpl on the checked component
                    // context. ConcurrencyProvider.dispatcher() is evaluated when this branch runs
                    // and passed in as a value; screen 44 does the same.
                    38 -> SetupProtectionViewModel(
                        SyncSourceObserver(activity.component.syncSource.get()),
                        NotificationParams(activity.component.syncSource.get()),
                        SharedDelegate(activity.component.syncSource.get()),
                        AppComponent.createDataStore(component),
                        SettingsRepositoryImpl(
                            SettingsSourceImpl(component.contextModule.context.also { Preconditions.checkNotNullFromProvides(it) })
                        ),
                        component.createHeaderStore(),
                        component.createAppModule(),
                        ConcurrencyProvider.dispatcher()
                    )
                    // SubscriptionPlanResolver is built from the repository and the power source,
                    // exactly as in screen 40.
                    39 -> SubscriptionConfirmationViewModel(
                        component.featureRepository.get(),
                        LongDaoHolder(activity.component.createPowerSource(),
                            SubscribeUseCase(activity.component.createHeaderStore(),
                                activity.component.featureRepository.get()),
                            2),
                        SubscriptionPlanResolver(
                            activity.component.featureRepository.get(),
                            activity.component.createPowerSource()
                        )
                    )
                    40 -> SubscriptionPlansViewModel(
                        component.featureRepository.get(),
                        SubscriptionPlanResolver(
                            activity.component.featureRepository.get(),
                            activity.component.createPowerSource()
                        )
                    )
                    41 -> TakeTourViewModel(
                        FeatureStatusFetcher(activity.component.featureRepository.get())
                    )
                    // TechnicalSupport uses MenuItemsBuilder's no-argument form and assigns
                    // featureRepository in apply before the view model is constructed. Screen 18
                    // instead passes a power source to the constructor.
                    42 -> TechnicalSupportViewModel(
                        MenuItemsBuilder().apply { this.featureRepository = activity.component.featureRepository.get() },
                        component.featureRepository.get())
                    // TimeAndSpend needs only the repository from component.
                    43 -> TimeAndSpendViewModel(
                        component.featureRepository.get()
                    )
                    // createTrackingBuilder is called twice: once on the activity component for
                    // EventUploader, and once on component for a direct argument.
                    // createSyncCoordinator is a companion call given component.
                    44 -> TroubleshootingViewModel(
                        AppComponent.createSyncCoordinator(component),
                        EventUploader(activity.component.createTrackingBuilder()),
                        component.createTrackingBuilder(),
                        component.createAppModule(),
                        ConcurrencyProvider.dispatcher()
                    )
                    // Two LayoutAdapter instances are built from the activity repository. One is
                    // passed directly, and the other is wrapped in NotificationParams with 7.
                    45 -> VerifyEmailViewModel(
                        AppComponent.createDataStore(component),
                        LayoutAdapter(activity.component.featureRepository.get()),
                        VerifyEmailUseCase(activity.component.featureRepository.get()),
                        FeatureSession(activity.component.featureRepository.get(), 2),
                        NotificationParams(LayoutAdapter(activity.component.featureRepository.get()), 7),
                        UiEventEmitter()
                    )
                    // Any screenId outside 0 to 46, such as 47 or -1, reaches the else case and
                    // throws AssertionError carrying that id.
                    46 -> WebViewViewModel(
                        WebUrlResolver(activity.component.createHeaderStore()),
                        CookieProvider(activity.component.permissionChecker.get())
                    )
                    else -> throw AssertionError(screenId)
                }
            } as T
            else -> return (owner as PlaybackServiceComponent).let { service ->
                when (screenId) {
                    // Kind 0 casts owner to PlaybackServiceComponent, which throws
                    // ClassCastException for any other owner type. Only ids 0 and 1 are valid, so
                    // kind 0 with screenId 2 throws AssertionError(2). LauncherFilter receives the
                    // service property exposed by that component.
                    0 -> LauncherFilter(service.service)
                    // Works only when the hosting service is the ProtectionService, and otherwise
                    // throws ClassCastException.
                    1 -> AllaRixController(service.getHost())
                    else -> throw AssertionError(screenId)
                }
            } as T
        }
    }
}
