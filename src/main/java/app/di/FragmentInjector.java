/*
 * Hilt fragment component that fills the injected fields of the app's fragments and dialogs. Each
 * instance pairs the app-wide AppComponent with the ViewModelComponent of the hosting activity.
 * View-model factory requests go to that activity component. Field values come either from the app
 * component's providers or from objects built anew on every inject call. RegisterFragment and
 * LoginFragment read the same three app providers, SubscriptionConfirmationFragment gets a new
 * Billing, and DownloadUpdateDialog gets a new PermissionRequester wired from app-module parts and
 * the application context. Nothing is cached in this class, so each inject call stands alone.
 */
package app.di;

import android.content.Context;

import com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure.AccessibilityDisclosureDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup.AccessibilitySetupFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues.AccessibilitySetupIssuesFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.ad.AdsFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgeDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.contactsupport.ContactSupportDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.countryselector.CountrySelectorDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.downloadupdate.DownloadUpdateDialog;
import com.belnolia.beanstalkhps.gambanapp.views.downloadupdate.DownloadUpdateDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.featurerequest.FeatureRequestFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.feedback.FeedbackFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.forgotpassword.ForgotPasswordFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.gambled.GambledFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo.GamblingInfoFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.hobby.HobbyFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.installationsteps.InstallationStepsFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.landing.LandingPageFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.lastgambled.ConfirmLastGambledDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.lastgambled.LastGambledFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.lastgambled.SkipLastGambledDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.layeredselfexclusioninfo.LayeredSelfExclusionInfoFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.licenserevoked.LicenseRevokedDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportFilterDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportSortDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.loading.LoadingFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.login.LoginFragment;
import com.belnolia.beanstalkhps.gambanapp.views.login.LoginFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.menu.MenuFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour.NewFeaturesTourFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.newupdate.NewUpdateFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.nointernet.NoInternetDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.notification.NotificationDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.notification.NotificationsFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions.NotificationPermissionsFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.passwordlink.PasswordLinkFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksFilterDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.perks.PerksSortDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.permissionnotice.PermissionNoticeDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.personalisation.PersonalisationFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.profile.ProfileFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.progress.ProgressFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.purchasepending.PurchasePendingFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.register.RegisterFragment;
import com.belnolia.beanstalkhps.gambanapp.views.register.RegisterFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.registerwithemail.RegisterWithEmailFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.report.ReportFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.reportapp.ReportAppFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.reportsite.ReportSiteFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.reportthankyou.ReportThankYouDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.resetprogress.ResetProgressDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings.RestrictedSettingsFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionDetailDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.setupcomplete.SetupCompleteFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.setupprotection.SetupProtectionFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.AllBlockedFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.NoneBlockedFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.SomeBlockedFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationFragment;
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans.SubscriptionPlansFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.taketour.TakeTourFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.technicalsupport.TechnicalSupportFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.timeandspend.TimeAndSpendFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.TroubleshootingFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.unavailable.BelnoliaUnavailableDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.unavailable.GooglePlayUnavailableDialog_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.verifyemail.VerifyEmailFragment_GeneratedInjector;
import com.belnolia.beanstalkhps.gambanapp.views.webview.WebViewFragment_GeneratedInjector;

import app.billing.BillingSession;
import app.login.GoogleLoginHelper;
import app.login.LoginManager;
import app.login.TwitterLoginHelper;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import permission.PermissionRequester;
import permission.PermissionState;
import app.platform.PlatformHelper;
import app.action.MessageSender;
import app.altelio.Billing;

/**
 * Implements a generated injector interface for each listed fragment or dialog, plus Hilt's
 * fragment entry point and component markers, so Hilt can cast this one object to whichever
 * injector a given fragment needs. ViewModelComponent's fragment builder creates one instance per
 * build() call, and each instance keeps only the two components it is handed.
 */
public final class FragmentInjector implements AccessibilityDisclosureDialog_GeneratedInjector, AccessibilitySetupFragment_GeneratedInjector, AccessibilitySetupIssuesFragment_GeneratedInjector, AdsFragment_GeneratedInjector, BadgeDialog_GeneratedInjector, BadgesFragment_GeneratedInjector, ContactSupportDialog_GeneratedInjector, CountrySelectorDialog_GeneratedInjector, DashboardFragment_GeneratedInjector, DownloadUpdateDialog_GeneratedInjector, FeatureRequestFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, ForgotPasswordFragment_GeneratedInjector, GambledFragment_GeneratedInjector, GamblingInfoFragment_GeneratedInjector, HobbyFragment_GeneratedInjector, InstallationStepsFragment_GeneratedInjector, LandingPageFragment_GeneratedInjector, ConfirmLastGambledDialog_GeneratedInjector, LastGambledFragment_GeneratedInjector, SkipLastGambledDialog_GeneratedInjector, LayeredSelfExclusionInfoFragment_GeneratedInjector, LicenseRevokedDialog_GeneratedInjector, LinksSupportFilterDialog_GeneratedInjector, LinksSupportFragment_GeneratedInjector, LinksSupportSortDialog_GeneratedInjector, LoadingFragment_GeneratedInjector, LoginFragment_GeneratedInjector, MenuFragment_GeneratedInjector, NewFeaturesTourFragment_GeneratedInjector, NewUpdateFragment_GeneratedInjector, NoInternetDialog_GeneratedInjector, NotificationDialog_GeneratedInjector, NotificationsFragment_GeneratedInjector, NotificationPermissionsFragment_GeneratedInjector, PasswordLinkFragment_GeneratedInjector, PerksFilterDialog_GeneratedInjector, PerksFragment_GeneratedInjector, PerksSortDialog_GeneratedInjector, PermissionNoticeDialog_GeneratedInjector, PersonalisationFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, ProgressFragment_GeneratedInjector, PurchasePendingFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, RegisterSocialFragment_GeneratedInjector, RegisterWebFragment_GeneratedInjector, RegisterWithEmailFragment_GeneratedInjector, ReportFragment_GeneratedInjector, ReportAppFragment_GeneratedInjector, ReportSiteFragment_GeneratedInjector, ReportThankYouDialog_GeneratedInjector, ResetProgressDialog_GeneratedInjector, RestrictedSettingsFragment_GeneratedInjector, SelfExclusionDetailDialog_GeneratedInjector, SelfExclusionFragment_GeneratedInjector, SetupCompleteFragment_GeneratedInjector, SetupProtectionFragment_GeneratedInjector, AllBlockedFragment_GeneratedInjector, NoneBlockedFragment_GeneratedInjector, SomeBlockedFragment_GeneratedInjector, SubmissionThankYouDialog_GeneratedInjector, SubscriptionConfirmationFragment_GeneratedInjector, SubscriptionPlansFragment_GeneratedInjector, TakeTourFragment_GeneratedInjector, TechnicalSupportFragment_GeneratedInjector, TimeAndSpendFragment_GeneratedInjector, TroubleshootingFragment_GeneratedInjector, BelnoliaUnavailableDialog_GeneratedInjector, GooglePlayUnavailableDialog_GeneratedInjector, VerifyEmailFragment_GeneratedInjector, WebViewFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent {
    // App-wide component; its providers and context module supply every field value set below.
    public final AppComponent component;
    // Component of the hosting activity; used only to hand over view-model factory requests.
    public final ViewModelComponent viewModelComponent;

    // Both references are stored as given with no null check, and every method below reads them on
    // each call.
    public FragmentInjector(AppComponent component, ViewModelComponent viewModelComponent) {
        this.component = component;
        this.viewModelComponent = viewModelComponent;
    }

    // A fragment's view models come from its activity's key list and view-model components.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // This goes through ViewModelComponent each time, and that builds a new factory per call,
        // so two calls return different factory objects.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    // Every call reads the three providers afresh; whether this fragment gets the same objects as
    // MainActivity depends on how those providers are scoped.
    @Override
    public final void injectRegisterFragment(RegisterFragment instance) {
        // The local alias only shortens the three reads below; it holds the same object as the
        // component field.
        AppComponent appComponent = component;
        // Each provider value is cast to the field's type; a provider yielding another type throws
        // ClassCastException here and leaves the remaining fields unset.
        instance.googleLogin = (GoogleLoginHelper) appComponent.alarmScheduler.get();
        instance.facebookLogin = (LoginManager) appComponent.analyticsSource.get();
        instance.twitterLogin = (TwitterLoginHelper) appComponent.billingSource.get();
    }

    // LoginFragment's three fields receive the same three provider values, in the same order, as
    // RegisterFragment's sign-in fields, so a change to one provider affects both screens.
    @Override
    public final void injectLoginFragment(LoginFragment instance) {
        AppComponent appComponent = component;
        // If a later cast throws, the fields set before it keep their new values; nothing is
        // rolled back.
        instance.viewModelFactory = (GoogleLoginHelper) appComponent.alarmScheduler.get();
        instance.analytics = (LoginManager) appComponent.analyticsSource.get();
        // navigator takes the billingSource value, as twitterLogin does on RegisterFragment and
        // MainActivity.
        instance.navigator = (TwitterLoginHelper) appComponent.billingSource.get();
    }

    // Each injected fragment gets its own new BillingSession over the application context.
    @Override
    public final void inject(SubscriptionConfirmationFragment instance) {
        // provideContext takes the context from the app component's context module. The
        // BillingSession and Billing made here are not kept by this component, so a recreated
        // fragment gets a second pair.
        instance.billing = new Billing(new BillingSession(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)));
    }

    // Builds every part of the requester anew on each call, so a dialog injected twice gets two
    // separate requesters, each starting from PermissionState.INITIAL.
    @Override
    public final void injectDownloadUpdateDialog(DownloadUpdateDialog instance) {
        AppComponent appComponent = component;
        // This uses the secondary module, not the app module the preconditions worker's
        // activation manager uses. Swapping the two changes which runner this requester holds.
        MessageSender deviceSetupRunner = appComponent.createSecondaryModule();
        // The context is fetched after the runner. If the context module yields null,
        // checkNotNullFromProvides throws NullPointerException before any PlatformHelper or
        // requester exists, though createSecondaryModule has already run.
        Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
        Preconditions.checkNotNullFromProvides(appContext);
        PlatformHelper platformHelper = new PlatformHelper(appContext);
        // Built with its no-argument constructor and wired by field assignment, so it is
        // incomplete until the three assignments below have run.
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.deviceSetupRunner = deviceSetupRunner;
        permissionRequester.platformHelper = platformHelper;
        // Setting the state explicitly means each new requester starts at INITIAL, whatever its
        // constructor leaves in that field.
        permissionRequester.state = PermissionState.INITIAL;
        // Handed to the dialog only once fully wired, so the dialog never holds a half-built
        // requester.
        instance.permissionRequester = permissionRequester;
    }

}
