/*
 * Hilt activity component for MainActivity, built by ActivityRetainedComponent and holding the
 * app-wide and retained components. It sets MainActivity's three sign-in fields from app
 * providers. It gives each fragment a new FragmentInjector that points back here, and it supplies
 * the factory Hilt uses for view models. That factory pairs a map from 47 fixed view-model class
 * names to TRUE with a builder. The builder drops the saved-state handle and lifecycle and returns
 * an ActivityComponent over the same two components.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import app.login.GoogleLoginHelper;
import app.login.LoginManager;
import app.login.TwitterLoginHelper;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import mainscreen.MainActivity_GeneratedInjector;

/**
 * Activity-scoped component. It holds the app-wide component and the activity-retained
 * component, and passes both to each view-model component it builds.
 */
public final class ViewModelComponent implements MainActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
    /**
     * Refers to this same object; it adds no separate state.
     */
    public final ViewModelComponent viewModelComponent = this;
    /**
     * App-wide component; read for MainActivity's sign-in providers and passed on to every
     * component built here.
     */
    public final AppComponent component;
    /**
     * Retained component that built this one; passed unchanged to each ActivityComponent built
     * below.
     */
    public final ActivityRetainedComponent singleton;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    public ViewModelComponent(AppComponent component, ActivityRetainedComponent singleton) {
        this.component = component;
        this.singleton = singleton;
    }

    /**
     * Every call builds a fresh key set and a new view-model component builder, and nothing is
     * cached. Two calls therefore return distinct objects that share only the two components.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // ImmutableSet.of keeps insertion order and drops duplicates; all 47 names are distinct,
        // so the map below gets 47 entries.
        ImmutableSet<String> keys = viewModelKeys();
        // Maps.toMap maps each name to Boolean.TRUE, and LazyClassKeyMap.of wraps that as the key
        // map the factory receives. A view-model class whose name is missing from viewModelKeys is
        // not in that map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                LazyClassKeyMap.of(Maps.toMap(keys, key -> Boolean.TRUE)), new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        // The handle is discarded and build() never sees it, so ActivityComponent
                        // is built without it.
                        return this;
                    }

                    @Override
                    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                        // The lifecycle is dropped the same way; build() uses only the app and
                        // retained components.
                        return this;
                    }

                    @Override
                    public dagger.hilt.android.components.ViewModelComponent build() {
                        // Each build() returns a new ActivityComponent. Because the builder
                        // ignores its inputs, every such component is made from the same two
                        // references.
                        return new ActivityComponent(component, singleton);
                    }
                });
    }

    // Every fragment of this activity gets its own FragmentInjector.
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is not kept, so the injector built next is the same kind of object
                // for every fragment.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // ViewModelComponent.this names the enclosing activity component, not this
                // anonymous builder, so the injector can route its view-model factory requests
                // back to this class.
                return new FragmentInjector(component, ViewModelComponent.this);
            }
        };
    }

    // The sign-in helpers are app-wide, so MainActivity shares them with the register and login
    // fragments.
    @Override
    public final void injectMainActivity(MainActivity instance) {
        // Each provider value is cast to the field's type; a mismatch throws ClassCastException
        // and leaves the later fields unset.
        instance.googleLogin = (GoogleLoginHelper) component.alarmScheduler.get();
        instance.facebookLogin = (LoginManager) component.analyticsSource.get();
        instance.twitterLogin = (TwitterLoginHelper) component.billingSource.get();
    }

    // Class names of the view models that can be injected.
    static ImmutableSet<String> viewModelKeys() {
        // ImmutableSet.of takes six names singly and the other 41 through its varargs array; the
        // order written here is the set's iteration order.
        return ImmutableSet.of("com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure.AccessibilityDisclosureViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues.AccessibilitySetupIssuesViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup.AccessibilitySetupViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.badges.BadgesViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.countryselector.CountrySelectorViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.dashboard.DashboardViewModel",
                new String[]{"com.belnolia.beanstalkhps.gambanapp.ui.deeplink.DeeplinkViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.downloadupdate.DownloadUpdateViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.featurerequest.FeatureRequestViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.feedback.FeedbackViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.forgotpassword.ForgotPasswordViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.hobby.HobbyViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.lastgambled.LastGambledViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.licenserevoked.LicenseRevokedViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.linkssupport.LinksSupportViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.loading.LoadingViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.login.LoginViewModel",
                "com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.menu.MenuViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour.NewFeaturesTourViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.newupdate.NewUpdateViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions.NotificationPermissionsViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.passwordlink.PasswordLinkViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.perks.PerksViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.profile.ProfileViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.progress.ProgressViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.purchasepending.PurchasePendingViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.register.RegisterViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.registerweb.RegisterWebViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.registerwithemail.RegisterWithEmailViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.reportapp.ReportAppViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.reportsite.ReportSiteViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.resetprogress.ResetProgressViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings.RestrictedSettingsViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionDetailViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.setupcomplete.SetupCompleteViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.setupprotection.SetupProtectionViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans.SubscriptionPlansViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.taketour.TakeTourViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.technicalsupport.TechnicalSupportViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.timeandspend.TimeAndSpendViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.TroubleshootingViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.verifyemail.VerifyEmailViewModel",
                "com.belnolia.beanstalkhps.gambanapp.views.webview.WebViewViewModel"});
    }
}
